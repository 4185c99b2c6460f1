package com.belvivia.moss.sdk

import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.google.gson.internal.p_2
import com.google.gson.l_2
import com.brimelio.w_2
import io.sentry.protocol.t_2
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig
import ly.count.android.sdknative.CountlyNative

class AnalyticsInitializer(val value: String, val kind: Int) : w_2, p_2<Any>, io.sentry.util.p_2.a_2<Any> {

    /**
     * This constructor ignores id and always sets kind 7, so d() strips dashes from value.
     */
    constructor(id: t_2, value: String) : this(value, 7)

    // Starts Countly against the server at [value] when remote config enables it
    override fun a() {
        // Returns early before touching Countly, so with the flag off nothing is initialised.
        if (!RemoteConfigUtils.androidAppConfig.enableCountlySdk) {
            return
        }
        val app = MossSDK.context

        val config = CountlyConfig(
            app,
            MossSDK.pushToken,
            "$value/countly/"
        )
        config
            .setLoggingEnabled(MossSDK.isDebug)
            .enableCrashReporting()
            .setRecordAllThreadsWithCrash()
            .enableAutomaticViewTracking()
            .enableAutomaticViewShortNames()
            .enableManualSessionControlHybridMode()
            .enableRemoteConfigAutomaticTriggers()
            .enableRemoteConfigValueCaching()
        // Native crash support is set up before the Countly instance is initialised with the same
        // context.
        CountlyNative.initNative(MossSDK.context.applicationContext)
        Countly.sharedInstance().init(config)

        Countly.sharedInstance().userProfile().setProperties(
            buildMap<String, Any> {
                // When keys or pubkey is null the map stays empty and no name property is set.
                MossSDK.keys?.pubkey?.let { put("name", it) }
            }
        )
        Countly.sharedInstance().userProfile().save()
        Countly.sharedInstance().views()
    }

    override fun c(): Any {
        throw l_2(value)
    }

    override fun d(): Any {
        return when (kind) {
            // Kind 7 strips all dashes, so "0000-0000" first becomes the all-zero UUID and ends as
            // 32 zeros; other kinds return value unchanged.
            7 -> (if (value == "0000-0000") "00000000-0000-0000-0000-000000000000" else value).replace("-", "")
            else -> value
        }
    }
}
