/*
 * Parcelable request carrying an Event plus two optional string lists, remind pubkeys and
 * visibility. writeToParcel and createFromParcel must keep the same order: the event's fields
 * first, then remindPubkeys, then visibility. A null list is written as null and comes back as
 * null from createStringArrayList, while the defaults are empty lists.
 */
package com.belvivia.moss.sdk.model.req

import android.os.Parcel
import android.os.Parcelable

import com.belvivia.moss.sdk.nostr.model.Event

import app.annotations3.ClassMarker
import kotlinx.parcelize.parcelableCreator

@ClassMarker
class CreateMomentsReq(
    var event: Event,
    val remindPubkeys: List<String>? = listOf(),
    val visibility: List<String>? = listOf(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Event is written inline with no class name, so reading must go straight through Event's
        // creator rather than readParcelable.
        event.writeToParcel(dest, flags)
        dest.writeStringList(remindPubkeys)
        dest.writeStringList(visibility)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateMomentsReq> {
        override fun createFromParcel(parcel: Parcel): CreateMomentsReq {
            // The argument order here must match the write order above, or the lists get swapped
            // or misread.
            return CreateMomentsReq(
                parcelableCreator<Event>().createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CreateMomentsReq?> {
            return arrayOfNulls(size)
        }
    }
}
