/*
 * Handles an alert dialog's fragment result: when its alert_dialog_is_positive_key boolean is
 * true, it opens app settings for the held activity, otherwise nothing happens.
 */
package com.belvivia.moss.base.util

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener

class AlertDialogResultListener(
    val activity: AppCompatActivity
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val isPositive = result.getBoolean("alert_dialog_is_positive_key")
        if (isPositive) {
            ActivityUtils.openAppSettings(activity)
        }
    }
}
