/*
 * Parcelable media entry used when creating a moment, keeping the source size and the display size
 * side by side; it also implements DragItemState so a drag list can reorder it. showWidth and
 * showHeight stay zero until assigned.
 */
package com.belvivia.moss.base.model

import android.os.Parcelable

import list.item.DragItemState

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateMomentsMedia(
    val url: String,
    val type: Int,
    val width: Int,
    val height: Int,
    val duration: Long,
    val cover: String,
    var showWidth: Int = 0,
    var showHeight: Int = 0,
    override var itemOrientationDrag: Int = 15
) : DragItemState, Parcelable {

    // Not written to the parcel
    var accountId: String? = null
}
