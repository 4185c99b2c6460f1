/*
 * Maps the device locale, or a language the user picked, onto a fixed set of supported languages
 * and builds locale-dependent URLs from it. getCurrentLanguage normalizes Locale.getDefault() to
 * one tag, getExportLanguage turns that tag into a short code, and getTermsOfServiceUrl appends
 * that code to the SDK base URL. setNewLanguage stores the pick and resets the default locale, so
 * later calls to getCurrentLanguage, getExportLanguage and the URL helpers follow it.
 */
package com.belvivia.moss.sdk.util

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.belvivia.moss.sdk.MossSdk
import java.util.Locale

data class Language(
    val name: String,
    val value: String,
) {
    companion object {
        /**
         * Built once on first access; the order of additions is the order callers see in
         * languages.
         */
        private val language: List<Language> by lazy {
            mutableListOf<Language>().apply {
                this += LanguageType.ENGLISH.lan
                this += LanguageType.SIMPLIFIED_CHINESE.lan
                this += LanguageType.TRADITIONAL_CHINESE.lan
                this += LanguageType.JAPANESE.lan
                this += LanguageType.RUSSIAN.lan
                this += LanguageType.THAI.lan
                this += LanguageType.MALAY.lan
            }
        }

        const val RU_LANGUAGE_TAG = "ru"

        const val TH_LANGUAGE_TAG = "th"

        const val MS_LANGUAGE_TAG = "ms"

        val languages: List<Language> get() = language

        /**
         * Exact match on value, so a null or unregistered tag gives null, which setNewLanguage
         * uses to ignore unknown tags.
         */
        fun find(value: String?) = languages.find { it.value == value }

        fun getAppStartUrl() = MossSdk.getBaseUrl() + "/auto-start-guide"

        fun getCurrentLanguage(): Language {
            val current = Locale.getDefault()
            val value =
                with(current.language) {
                    when {
                        // Chinese is split by country: zh with TW, HK, MO or SG maps to the
                        // Traditional Chinese tag, and zh with CN or no country maps to
                        // Simplified.
                        startsWith("zh") -> when (current.country) {
                            "HK", "MO", "SG", "TW" -> Locale.TRADITIONAL_CHINESE.toLanguageTag()
                            else -> Locale.SIMPLIFIED_CHINESE.toLanguageTag()
                        }
                        startsWith("en") -> Locale.US.toLanguageTag()
                        startsWith("ja") -> Locale.JAPAN.toLanguageTag()
                        startsWith("ru") -> RU_LANGUAGE_TAG
                        startsWith("th") -> TH_LANGUAGE_TAG
                        startsWith("ms") -> MS_LANGUAGE_TAG
                        else -> Locale.US.toLanguageTag()
                    }
                }
            // If the computed tag is not among the registered values, an English entry with the US
            // tag is returned instead of null.
            return languages.find { it.value == value }
                ?: Language("English", Locale.US.toLanguageTag())
        }

        fun getExportLanguage(): String {
            val value = getCurrentLanguage().value
            // Example: locale zh_TW gives the Traditional Chinese tag from getCurrentLanguage,
            // which becomes "zh-Hant" here; any unmatched value becomes "en".
            return when {
                value == Locale.US.toLanguageTag() -> "en"
                value == Locale.SIMPLIFIED_CHINESE.toLanguageTag() -> "zh-Hans"
                value == Locale.TRADITIONAL_CHINESE.toLanguageTag() -> "zh-Hant"
                value == Locale.JAPAN.toLanguageTag() -> "ja"
                value == RU_LANGUAGE_TAG -> RU_LANGUAGE_TAG
                value == TH_LANGUAGE_TAG -> TH_LANGUAGE_TAG
                value == MS_LANGUAGE_TAG -> MS_LANGUAGE_TAG
                else -> "en"
            }
        }

        fun getTermsOfServiceUrl() = MossSdk.getBaseUrl() + "/termsofservice/" + getExportLanguage()

        val termsOfServiceUrl: String
            @JvmName("termsOfServiceUrlValue") get() = getTermsOfServiceUrl()

        val exportLanguage: String
            @JvmName("exportLanguageValue") get() = getExportLanguage()

        private var selectedLanguage: Language? = null

        /** The language picked in settings, else the one matching the device locale. */
        val currentLanguage: Language
            @JvmName("currentLanguageValue") get() = selectedLanguage ?: current()

        fun current(): Language = getCurrentLanguage()

        /** Switches the app to the language with tag [value]. */
        fun setNewLanguage(value: String) {
            val language = find(value) ?: return
            selectedLanguage = language
            // Setting the JVM default means getCurrentLanguage and getExportLanguage see the new
            // locale at once, and the AppCompat call applies it to the app's resources.
            Locale.setDefault(Locale.forLanguageTag(language.value))
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.value))
        }
    }
}
