package com.belvivia.moss.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A friend application seen by this user: whether it is still unread, the applicant's key and the
 * application time.
 */
data class UnreadApplyData(
    var isUnread: Boolean,
    val id: String,
    val time: Long,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readString() ?: "", parcel.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isUnread) 1 else 0)
        dest.writeString(id)
        dest.writeLong(time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnreadApplyData> {
        override fun createFromParcel(parcel: Parcel): UnreadApplyData = UnreadApplyData(parcel)

        override fun newArray(size: Int): Array<UnreadApplyData?> = arrayOfNulls(size)
    }
}
