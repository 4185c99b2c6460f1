package com.belvivia.moss.base.util

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.i2_2

object StatusBarUtils {

    /** 设置状态栏文字 / 图标颜色 */
    fun setStatusBarDarkIcons(activity: Activity, dark: Boolean) {
        // Android 11 and later use WindowInsetsController; older versions fall back to the
        // deprecated systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            activity.window.insetsController?.let {
                if (dark) {
                    i2_2.w(it)
                } else {
                    i2_2.u(it)
                }
            }
        } else {
            // Android 10 及以下
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
