// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/** One navigation: where it goes, the extras the target gets and how it is started. */
class RouterRequest(
    /** The context given to Router.with, if any. */
    val rawContext: Context?,
    val fragment: Fragment?,
    val uri: Uri,
    val bundle: Bundle,
    val requestCode: Int?,
    val intentFlags: List<Int>,
) {
    /** The context the page is started from: the given one, the fragment's, else the application. */
    val context: Context?
        get() = rawContext ?: fragment?.context ?: com.xiaojinzi.component.Component.getApplication()

    /** The activity behind the request, unless it is finishing or destroyed. */
    val aliveActivity: Activity?
        get() {
            var current: Context? = rawContext ?: fragment?.activity
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            val activity = current as? Activity ?: return null
            return if (activity.isFinishing || activity.isDestroyed) null else activity
        }
}
