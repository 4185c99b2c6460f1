/*
 * Switches status-bar icon appearance, using WindowInsetsController on API 30 and later and the
 * systemUiVisibility flags below that.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsetsController

object StatusBarUtils {

    /** 设置状态栏文字 / 图标颜色 */
    fun setStatusBarDarkIcons(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            activity.window.decorView.windowInsetsController?.let {
                // setSystemBarsAppearance(value, mask) changes only the masked bit. Passing 0
                // clears APPEARANCE_LIGHT_STATUS_BARS, and passing the flag sets it, leaving all
                // other appearance bits as they were.
                if (dark) {
                    it.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                } else {
                    it.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
            }
        } else {
            // Android 10 及以下
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            // Toggles only the LIGHT_STATUS_BAR bit and keeps the other visibility flags. The dark
            // branch clears the bit, as the API 30 branch does.
            decorView.systemUiVisibility = if (dark) {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
