// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether a context can still take a request. */
object ActivityCompatHelper {
    /** False for a null context or an activity that is finishing or destroyed. */
    @JvmStatic
    fun assertValidRequest(context: Context?): Boolean {
        var current = context ?: return false
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext ?: return true
        }
        if (current is Activity) {
            return !current.isFinishing && !current.isDestroyed
        }
        return true
    }
}
