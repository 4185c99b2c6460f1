/*
 * Builds the User-Agent string that HeaderInterceptor sets on each request. It combines SDK
 * settings, device build info, screen size, language and the current time zone. appName and
 * buildConfig are computed once, lazily. The zone fields are refreshed on every read of UA, so a
 * changed device zone shows up in the next request. Example tail: TimeZoneID/Europe/Paris
 * TimeZone/UTC+01:00; a zero offset prints UTCZ.
 */
package com.belvivia.moss.sdk.net.http

import android.os.Build

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.FlavorType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language

import java.time.ZoneId
import java.time.ZonedDateTime

object UserAgent {

    private val appName by lazy {
        if (FlavorType.isPreOrProd(MossSdk.flavor)) {
            "Velrivel"
        } else {
            "VelrivelTest"
        }
    }
    private val buildConfig by lazy { if (MossSdk.deviceToken == "debug") "Debug" else "Release" }
    /**
     * Each holds the last successful lookup; if a lookup throws, the old value stays, and the text
     * null is printed if none ever succeeded.
     */
    private var zoneId: ZoneId? = null
    private var zonedDateTime: ZonedDateTime? = null

    val UA: String
        /**
         * Recomputed on every access, so display size, language and zone are current for each
         * request.
         */
        @JvmName("uaValue") get() {
            getZoneId()
            getZonedDateTime()
            return "Version/${MossSdk.appVersion} Build/${MossSdk.buildNumber} " +
                    "OS/android OSVersion/${Build.VERSION.SDK_INT} " +
                    "Device/${Build.MODEL} Resolution/${MossSdk.context.resources.displayMetrics.widthPixels}*${MossSdk.context.resources.displayMetrics.heightPixels} " +
                    "Env/${MossSdk.envConfig?.version} " +
                    "Language/${Language.exportLanguage} " +
                    "AppName/${appName} " +
                    "BuildConfig/${buildConfig} " +
                    "TimeZoneID/${zoneId?.id} " +
                    "TimeZone/UTC${zonedDateTime?.offset?.id}"
        }

    fun getUA(): String = UA

    fun defaultAppName(): String = appName

    fun defaultBuildConfig(): String = buildConfig

    private fun getZoneId() {
        try {
            zoneId = ZoneId.systemDefault()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    private fun getZonedDateTime() {
        try {
            zonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
