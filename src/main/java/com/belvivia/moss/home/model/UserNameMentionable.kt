/*
 * Parcelable Spyglass mention for a user name, with an optional, mutable pubkey.
 */
package com.belvivia.moss.home.model

import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNameMentionable(val name: String, var pubkey: String? = null) : Mentionable, Parcelable {
    override fun getSuggestiblePrimaryText(): String = name
    /**
     * Equal names hash to the same id, so duplicates share one id.
     */
    override fun getSuggestibleId(): Int = name.hashCode()

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        // Only FULL mode shows the name; all other modes show empty text.
        return when (mode) {
            Mentionable.MentionDisplayMode.FULL -> name
            else -> ""
        }
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE

}
