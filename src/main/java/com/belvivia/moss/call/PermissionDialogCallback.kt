package com.belvivia.moss.call

import android.app.Activity
import com.belvivia.moss.base.util.ActivityUtils

/**
 * Answer of the permission reason dialog for one denied permission (kind: 0 camera, 1 microphone,
 * 2 notifications, 3 storage): done opens the app settings so it can be granted there; either way
 * the permission screen closes.
 */
class PermissionDialogCallback(val activity: Activity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        if (done) {
            ActivityUtils.openAppSettings(activity)
        }
        activity.finish()
    }
}
