/*
 * Probes whether a direct HEAD request succeeds; a non-2xx response or an exception counts as
 * needing a proxy. The result is stored under env_pref/need_proxy, and the environment is reloaded
 * when it differs from the current proxy state.
 */
package com.belvivia.moss.sdk

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.TimezoneUtils
import okhttp3.Request

fun refreshNeedProxy() {
    // Runs only when online and no other run has set initialized, which serves as an in-progress
    // flag until the reset at the end.
    if (NetworkUtils.checkNetworkConnected() && !MossSDK.initialized) {
        MossSDK.initialized = true
        // Starts true so that an exception leaves the result as needing a proxy.
        var needProxy = true
        try {
            L.i(
                "refreshNeedProxy ping start" + ", vpn:" + TimezoneUtils.isOpenVPN(
                    MossSDK.context
                )
            )
            val request: Request = Request.Builder().url("https://www.google.com").method("HEAD", null).build()
            // execute() is synchronous, so the calling thread waits for the response.
            val response = MossSDK.httpClient.newCall(request).execute()
            val successful = response.use { response ->
                L.i("refreshNeedProxy ping result: " + response.code)
                response.isSuccessful
            }
            needProxy = !successful
        } catch (e: Exception) {
            L.e("refreshNeedProxy exception:$e")
        }

        L.i("refreshNeedProxy : $needProxy")
        val isProxy: Boolean = MossSDK.isProxyEnabled()
        val prefs: SharedPreferences =
            MossSDK.context.getSharedPreferences("env_pref", Context.MODE_PRIVATE)
        val editor: Editor = prefs.edit()
        editor.putBoolean("need_proxy", needProxy)
        editor.apply()
        // Reloads only on a change: if isProxy is false and the ping failed, needProxy is true, so
        // the environment is reloaded.
        if (needProxy != isProxy) {
            MossSDK.reloadEnv(MossSDK.envConfig)
        }
        MossSDK.initialized = false
    }
}
