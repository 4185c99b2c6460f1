/*
 * One class serves three callback roles. As a feature-flag loaded listener it starts Countly
 * against the server base held in value. As a Gson object constructor it always throws. As a lazy
 * evaluator it returns value, normalized when kind is 7.
 */
package com.belvivia.moss.sdk

import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.brimelio.BrimeLioOnFeatureFlags
import io.sentry.protocol.SentryId
import io.sentry.util.LazyEvaluator
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig
import ly.count.android.sdknative.CountlyNative

class AnalyticsInitializer(val value: String, val kind: Int) : BrimeLioOnFeatureFlags, ObjectConstructor<Any>, LazyEvaluator.Evaluator<Any> {

    /**
     * This constructor ignores id and always sets kind 7, so evaluate() strips dashes from value.
     */
    constructor(id: SentryId, value: String) : this(value, 7)

    // Starts Countly against the server at [value] when remote config enables it
    override fun loaded() {
        // Returns before any Countly setup, so no config, native init or profile update happens.
        if (!RemoteConfigUtils.androidAppConfig.enableCountlySdk) {
            return
        }
        val app = MossSdk.context

        // The server URL is value with "/countly/" appended, so value "X" gives "X/countly/".
        val config = CountlyConfig(
            app,
            MossSdk.countlyKey,
            "$value/countly/"
        )
        // The builder setters change config itself, so the chain's result is not needed; config
        // must be complete before init reads it below.
        config
            .setLoggingEnabled(MossSdk.isDebug)
            .enableCrashReporting()
            .setRecordAllThreadsWithCrash()
            .enableAutomaticViewTracking()
            .enableAutomaticViewShortNames()
            .enableManualSessionControlHybridMode()
            .enableRemoteConfigAutomaticTriggers()
            .enableRemoteConfigValueCaching()
        // Native crash handling is set up with the application context before the SDK instance is
        // initialized.
        CountlyNative.initNative(MossSdk.context.applicationContext)
        Countly.sharedInstance().init(config)

        Countly.sharedInstance().userProfile().setProperties(
            buildMap<String, Any> {
                // When keys or pubkey is null the map stays empty, so no name property is set, but
                // save still runs.
                MossSdk.keys?.pubkey?.let { put("name", it) }
            }
        )
        Countly.sharedInstance().userProfile().save()
        Countly.sharedInstance().views()
    }

    override fun construct(): Any {
        // Any Gson deserialization that goes through this constructor fails, with value as the
        // exception message.
        throw JsonIOException(value)
    }

    override fun evaluate(): Any {
        return when (kind) {
            // For example, "0000-0000" becomes 32 zeros and "ab-cd" becomes "abcd"; other kinds
            // return value unchanged.
            7 -> (if (value == "0000-0000") "00000000-0000-0000-0000-000000000000" else value).replace("-", "")
            else -> value
        }
    }
}
