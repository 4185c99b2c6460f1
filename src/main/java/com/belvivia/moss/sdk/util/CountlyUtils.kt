/*
 * Forwards events, breadcrumbs, handled exceptions and activity lifecycle calls to the shared
 * Countly SDK, and does nothing while instance is null. Breadcrumb and lifecycle calls run in a
 * background coroutine scope that sends its failures to CrashUtils, while events and exceptions
 * are recorded on the caller's thread.
 */
package com.belvivia.moss.sdk.util

import android.app.Activity
import android.content.res.Configuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ly.count.android.sdk.Countly

object CountlyUtils {
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            CrashUtils.recordHandledException(exception)
        }

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and launches on
     * Dispatchers.Default can finish out of call order, such as onStop before onStart.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    // Only available when the SDK is initialized and enabled by remote config
    val instance: Countly?
        get() {
            return if (Countly.sharedInstance().isInitialized && RemoteConfigUtils.androidAppConfig.enableCountlySdk)
                Countly.sharedInstance()
            else
                null
        }

    fun recordEvent(key: String, map: Map<String, Any>?) {
        // toMap() passes a snapshot, so later changes to the caller's map do not reach the event.
        instance?.events()?.recordEvent(key, map?.toMap())
    }

    fun addCrashBreadcrumb(record: String) {
        ioScope.launch {
            instance?.crashes()?.addCrashBreadcrumb(record)
        }
    }

    fun activityOnStart(activity: Activity) {
        ioScope.launch {
            instance?.onStart(activity)
        }
    }

    fun activityOnStop() {
        ioScope.launch {
            instance?.onStop()
        }
    }

    fun activityOnConfigurationChanged(newConfig: Configuration) {
        ioScope.launch {
            instance?.onConfigurationChanged(newConfig)
        }
    }

    fun recordHandledException(e: Throwable) {
        instance?.crashes()?.recordHandledException(e)
    }
}
