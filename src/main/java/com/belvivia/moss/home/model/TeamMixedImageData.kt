/*
 * Parcelable image entry with width and height; isLoadSuccess starts true and can be changed
 * later.
 */
package com.belvivia.moss.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamMixedImageData(val imageUrl: String, val width: Int, val height: Int, var isLoadSuccess: Boolean = true): Parcelable {
}
