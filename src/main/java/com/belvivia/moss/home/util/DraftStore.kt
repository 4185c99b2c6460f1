package com.belvivia.moss.home.util

import android.os.Parcelable
import com.belvivia.moss.base.util.ParcelableListCache
import com.belvivia.moss.home.model.Draft
import java.util.ArrayList

/**
 * Drafts are cached as a parcelable list under the key "draft".
 */
object DraftStore : ParcelableListCache<Draft>() {

    /**
     * Builds the new list from the currently loaded drafts and saves it at once, so the cache
     * always matches the items in memory.
     */
    fun saveDraft(roomId: String, sequence: CharSequence?, quiteMsgId: String?, mentions: ArrayList<*>) {
        // 根据当前草稿列表生成新的列表
        items = androidx.navigation.internal.h_2(sequence, quiteMsgId, mentions, roomId, 5)
            .invoke(load()) as ArrayList<Draft>
        save()
    }

    override fun getCreator(): Parcelable.Creator<Draft> = Draft.CREATOR

    val draftCache: DraftStore get() = this

    fun items(): List<Draft> = load()

    override fun cacheKey(): String = "draft"
}
