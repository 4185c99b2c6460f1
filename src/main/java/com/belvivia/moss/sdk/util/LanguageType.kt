package com.belvivia.moss.sdk.util

import java.util.Locale

/** The app's supported languages, each with its display name and tag. */
enum class LanguageType(val lan: Language) {
    ENGLISH(Language("English", Locale.US.toLanguageTag())),
    SIMPLIFIED_CHINESE(Language("简体中文", Locale.SIMPLIFIED_CHINESE.toLanguageTag())),
    TRADITIONAL_CHINESE(Language("繁體中文", Locale.TRADITIONAL_CHINESE.toLanguageTag())),
    JAPANESE(Language("日本語", Locale.JAPAN.toLanguageTag())),
    RUSSIAN(Language("Русский", Language.RU_LANGUAGE_TAG)),
    THAI(Language("ไทย", Language.TH_LANGUAGE_TAG)),
    MALAY(Language("Bahasa Melayu", Language.MS_LANGUAGE_TAG)),
}
