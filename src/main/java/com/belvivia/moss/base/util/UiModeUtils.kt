/*
 * Maps the stored user preference Day, Night or Auto to a light-theme check and to the platform
 * night-mode setting.
 */
package com.belvivia.moss.base.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.belvivia.moss.base.manager.UserManager

object UiModeUtils {
    fun isLightTheme(context: Context): Boolean {
        // No current user, or an unrecognised value, counts as light.
        val uiMode = UserManager.getCurrentUser()?.uiMode ?: return true
        return when (uiMode) {
            "Day" -> true
            "Night" -> false
            "Auto" -> {
                // Auto reads the system-wide configuration rather than the context's, so a night
                // value of UI_MODE_NIGHT_YES returns false.
                val nightMode =
                    Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                val isDark = nightMode == Configuration.UI_MODE_NIGHT_YES
                !isDark
            }
            else -> true
        }
    }

    fun applyUiMode(context: Context, uiMode: String) {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // From API 31 the per-app night mode is set through UiModeManager; older versions set
        // AppCompatDelegate's default. Any value other than Day or Night maps to automatic or
        // follow-system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val systemModes = when (uiMode) {
                "Day" -> UiModeManager.MODE_NIGHT_NO
                "Night" -> UiModeManager.MODE_NIGHT_YES
                else -> UiModeManager.MODE_NIGHT_AUTO
            }
            uiModeManager.setApplicationNightMode(systemModes)
            return
        } else {
            val systemModes: Int = when (uiMode) {
                "Day" -> AppCompatDelegate.MODE_NIGHT_NO
                "Night" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(systemModes)
        }
    }
}
