/*
 * Sets up Sentry crash reporting once through init, and sends handled exceptions to it from a
 * background coroutine scope. init sets the release, the user and a device tag that later events
 * carry, so it must run before recordHandledException for those fields to be attached. The scope's
 * handler captures any exception thrown inside that scope.
 */
package com.belvivia.moss.sdk.util

import android.content.Context
import com.belvivia.moss.sdk.net.http.DeviceManager
import io.sentry.ProfileLifecycle
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CrashUtils {

    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            runCatching {
                // runCatching stops a failing capture from throwing out of the handler.
                Sentry.captureException(exception)
            }
        }

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    fun init(
        ctx: Context,
        isDebug: Boolean,
        dsn: String,
        pubkey: String,
        environment: String,
        versionName: String,
        versionCode: String,
        packageName: String,
    ) {
        SentryAndroid.init(ctx, AndroidLogger()) { options: SentryAndroidOptions ->
            options.isDebug = isDebug
            options.environment = environment
            options.setRelease("$packageName@${versionName}")
            options.dist = versionCode
            options.dsn = dsn
            options.isSendDefaultPii = true
            options.isEnableUserInteractionTracing = false
            options.isAttachScreenshot = false
            options.isAttachViewHierarchy = false
            // Rates of 0.0 sample no traces, profile sessions or session replays.
            options.setTracesSampleRate(0.0)
            options.setProfileSessionSampleRate(0.0)
            options.setProfileLifecycle(ProfileLifecycle.MANUAL)
            options.isStartProfilerOnAppStart = true
            options.sessionReplay.sessionSampleRate = 0.0
            options.sessionReplay.onErrorSampleRate = 0.0
            options.logs.isEnabled = false
            options.isTombstoneEnabled = true
            options.isAttachAnrThreadDump = true
        }
        val user =
            User().apply {
                // The user id is the pubkey, so events can be grouped per key.
                this.id = pubkey
            }
        Sentry.setUser(user)
        // Tags set here apply to every later event, unlike the per-event tag in
        // recordHandledException.
        Sentry.setTag("device_id", DeviceManager.getDeviceId().toString())
    }

    fun recordHandledException(e: Throwable) {
        // Capture runs on Dispatchers.Default, off the caller's thread, and a throw here goes to
        // exceptionHandler.
        ioScope.launch {
            // The tag is set on this event's scope only, so later captures do not carry it;
            // messageless exceptions alone do not set it.
            Sentry.captureException(e) { scope ->
                if (e.message != null) {
                    scope.setTag("not_fatal", "true")
                }
            }
        }
    }
}
