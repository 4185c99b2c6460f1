/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body. An implementer
 * overrides only the lifecycle events it cares about, and the remaining callbacks do nothing.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
