package com.belvivia.moss.base.util

import android.os.Bundle

import androidx.appcompat.app.o_2
import androidx.fragment.app.t0_2

class AlertDialogResultListener(
    val activity: o_2
) : t0_2 {
    override fun k(result: Bundle, requestKey: String) {
        // Only a positive answer opens the app settings; a missing key reads as false.
        val isPositive = result.getBoolean("alert_dialog_is_positive_key")
        if (isPositive) {
            ActivityUtils.openAppSettings(activity)
        }
    }
}
