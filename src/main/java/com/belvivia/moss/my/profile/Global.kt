package com.belvivia.moss.my.profile

/** Intent extra keys shared by the profile screens. */
object Global {
    const val COMMON_SUBJECT_URL_KEY = "common_subject_url"
}
