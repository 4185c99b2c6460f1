/*
 * Keeps MossSDK.currentActivityRef pointing at the most recently created or resumed activity,
 * through a weak reference so the tracker does not keep that activity from being collected; the
 * other lifecycle callbacks do nothing.
 */
package com.belvivia.moss.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker: Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        MossSDK.currentActivityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume updates the reference too, so going back to an earlier activity makes it current
        // again; destroy leaves the reference unchanged.
        MossSDK.currentActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
