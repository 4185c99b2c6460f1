package com.belvivia.moss.home.model

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.MentionsEditable

/**
 * 草稿和当前输入框状态
 * Draft and current input box status
 *
 * @property roomId 房间id
 * @property createdAt 创建时间
 * @property content 消息内容
 * @property quoteId 被引用的消息id
 * @property mentions 提及的用户列表
 *
 * @property roomId Room ID
 * @property createdAt creation time
 * @property content message content
 * @property quoteId reference message id
 * @property mentions mentioned user
 */
data class Draft(
    val roomId: String,
    val createdAt: Long,
    var content: MentionsEditable?,
    var quoteId: String?,
    var mentions: List<UserNameMentionable>?
): Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * breaks restoring saved drafts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readParcelable(MentionsEditable::class.java.classLoader),
        parcel.readString(),
        ArrayList<UserNameMentionable>().also {
            // A null mentions list is written by writeList as a marker and read back here as an
            // empty list, so a restored draft never has null mentions.
            parcel.readList(it, UserNameMentionable::class.java.classLoader)
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeLong(createdAt)
        parcel.writeParcelable(content, flags)
        parcel.writeString(quoteId)
        parcel.writeList(mentions)
    }

    /**
     * Parcelable requires a static CREATOR field; naming the companion object CREATOR makes Kotlin
     * expose it under that name.
     */
    companion object CREATOR : Parcelable.Creator<Draft> {
        override fun createFromParcel(parcel: Parcel): Draft = Draft(parcel)

        override fun newArray(size: Int): Array<Draft?> = arrayOfNulls(size)
    }
}
