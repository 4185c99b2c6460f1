/*
 * Decides whether network traffic should go through a proxy, from the default time zone's raw
 * offset, the first adjusted locale, the SIM operator code and whether the active network is a
 * VPN. needProxy does the decision and calls isOpenVPN for the VPN part, then saves its answer in
 * the shared isNeedProxy flag so other code can read it without repeating the checks.
 * registerVPNCallback reports later VPN changes through a callback instead.
 */
package com.belvivia.moss.sdk.util

import android.content.Context
import android.icu.util.TimeZone
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.LocaleList
import android.telephony.TelephonyManager

import java.util.Locale

object TimezoneUtils {

    /**
     * Holds the last result of needProxy; it stays false until needProxy runs, and every return
     * path of needProxy overwrites it.
     */
    var isNeedProxy = false

    fun isOpenVPN(ctx: Context): Boolean {
        val connectivityManager = ctx.getSystemService( Context.CONNECTIVITY_SERVICE)  as ConnectivityManager
            val net = connectivityManager.activeNetwork
        val netCaps = connectivityManager.getNetworkCapabilities(net)
        // Null capabilities, as when there is no active network, count as no VPN.
        return netCaps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)?:false
    }

    private fun registerVPNCallback(context: Context, onVPNStateChanged: (Boolean) -> Unit) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The default-network callback reports true only when the new default network has a VPN
        // transport, and reports false whenever that network is lost.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                val isVpnConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                onVPNStateChanged(isVpnConnected)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onVPNStateChanged(false)
            }
        })
    }

    /**
     * 判断是否需要翻墙的逻辑：
     * 1. 获取系统当前的时区，和语言地区
     * 2. 如果是东八（北京，乌鲁木齐），语言是中文，地区是 CN 即可认为是中国
     * 3. 如果是东八，但语言地区不符，而 SIM 卡运营商是中国的（MCC 460），也认为是中国
     * 4. 视为中国时，未开启 VPN 才需要翻墙；结果同时保存在 isNeedProxy 中
     */
    fun needProxy(context: Context): Boolean {
        val timeZone = TimeZone.getDefault()
        val currentLocale = LocaleList.getAdjustedDefault()[0]
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // rawOffset ignores daylight saving, so this matches any zone whose standard offset is 8 *
        // 3600 * 1000 = 28,800,000 ms (UTC+8), not only Chinese zones.
        if (timeZone.rawOffset == 8 * 3600 * 1000) {
            // Language "zh" and country "CN" must both match; a zh_TW locale falls through to the
            // SIM check.
            if (currentLocale?.language == Locale.CHINESE.toString() && currentLocale.country == Locale.CHINA.country) {
                return (!isOpenVPN(context)).also { isNeedProxy = it }
            }

            val simOperator = manager.simOperator
            // The match is on "460" anywhere in the operator string; an empty string fails it.
            if (simOperator != null && simOperator.contains("460")) {
                return (!isOpenVPN(context)).also { isNeedProxy = it }
            }
        }

        // Any other offset, or UTC+8 with neither a matching locale nor SIM, means no proxy.
        isNeedProxy = false
        return false
    }


}
