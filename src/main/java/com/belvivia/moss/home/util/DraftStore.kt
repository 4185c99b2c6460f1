/*
 * Keeps per-room chat drafts as one cached list of parcelable Draft entries under the cache key
 * draft. Saving a draft for a room replaces that room's previous entry.
 */
package com.belvivia.moss.home.util

import android.os.Parcelable
import com.belvivia.moss.base.util.ParcelableListCache
import com.belvivia.moss.home.model.Draft
import com.belvivia.moss.home.model.UserNameMentionable
import com.belvivia.moss.sdk.MossSdk
import com.linkedin.android.spyglass.mentions.MentionsEditable
import java.util.ArrayList

object DraftStore : ParcelableListCache<Draft>() {

    /**
     * Rebuilds the list without this room's draft, then adds a new one stamped with server time
     * when there is text or a quote, and writes the list back. Of the mentions, only
     * UserNameMentionable items are kept. For example, with drafts for rooms A and B, saving text
     * for A leaves B and one new A entry.
     */
    fun saveDraft(roomId: String, sequence: CharSequence?, quiteMsgId: String?, mentions: ArrayList<*>) {
        // 根据当前草稿列表生成新的列表
        val drafts = ArrayList(load().filter { it.roomId != roomId })
        // An empty input with no quote is no draft, so the room's entry is simply dropped.
        if (!sequence.isNullOrEmpty() || !quiteMsgId.isNullOrEmpty()) {
            drafts.add(
                Draft(
                    roomId,
                    MossSdk.serverTime(),
                    MentionsEditable(sequence ?: ""),
                    quiteMsgId,
                    mentions.filterIsInstance<UserNameMentionable>()
                )
            )
        }
        items = drafts
        save()
    }

    override fun getCreator(): Parcelable.Creator<Draft> = Draft.CREATOR

    val draftCache: DraftStore get() = this

    fun items(): List<Draft> = load()

    override fun cacheKey(): String = "draft"
}
