/*
 * Two genders, with lowercase constant names that read "male" and "female".
 */
package com.belvivia.moss.sdk.nostr.model

enum class Gender {
    male,
    female
}
