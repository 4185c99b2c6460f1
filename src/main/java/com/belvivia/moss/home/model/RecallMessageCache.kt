/*
 * Keeps a recalled message's id, time, editable content, quote id and mentions so they can pass
 * through a Parcel, with CREATOR handing each parcel to the constructor that reads the fields back
 * in write order.
 */
package com.belvivia.moss.home.model

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.MentionsEditable

//撤回消息的 cache
data class RecallMessageCache(
    val messageId: String,
    val createdAt: Long,
    var content: MentionsEditable?,
    var quoteId: String?,
    var mentions: List<UserNameMentionable>?
):Parcelable{
    /**
     * A null id read back becomes an empty string, and mentions is always rebuilt as a non-null
     * mutable list filled by readList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readParcelable(MentionsEditable::class.java.classLoader),
        parcel.readString(),
        mutableListOf<UserNameMentionable>().apply {
            parcel.readList(this, UserNameMentionable::class.java.classLoader)
        }) {
    }

    /**
     * This order must match the reading constructor exactly; moving one field shifts every field
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeLong(createdAt)
        parcel.writeParcelable(content, flags)
        parcel.writeString(quoteId)
        parcel.writeList(mentions)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallMessageCache> {
        override fun createFromParcel(parcel: Parcel): RecallMessageCache {
            return RecallMessageCache(parcel)
        }

        override fun newArray(size: Int): Array<RecallMessageCache?> {
            return arrayOfNulls(size)
        }
    }
}
