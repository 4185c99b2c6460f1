/*
 * Parcelable wrapper around one event string, with the Parcelable code generated by Parcelize.
 */
package com.belvivia.moss.moments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MomentsDraft(
    val event: String,
): Parcelable
