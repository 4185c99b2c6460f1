/*
 * Carries one content string; @Parcelize generates its Parcelable implementation so it can go into
 * a Bundle.
 */
package com.belvivia.moss.moments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InteractiveDraft(
    val content: String,
) : Parcelable
