/*
 * Applies the language chosen in a launched activity as the app-wide locale, but only for a
 * RESULT_OK result.
 */
package com.belvivia.moss.my.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.belvivia.moss.sdk.util.L

class LanguageResultCallback :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Missing data or a missing extra gives a null tag string. forLanguageTags then yields an
        // empty list, which setApplicationLocales treats as following the system locales.
        val appLocale = LocaleListCompat.forLanguageTags(result.data?.getStringExtra("language"))
        L.d("currentLanguage : ${appLocale.toLanguageTags()}")
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
