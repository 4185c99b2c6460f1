package com.belvivia.moss.base.manager

import android.os.Parcelable
import com.belvivia.moss.base.model.UnreadApplyData
import com.belvivia.moss.base.util.ParcelableListCache
import com.belvivia.moss.sdk.util.TimeUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Friend applications of the current user that are not read yet, stored per user. Applications
 * older than three days no longer count. [listeners] get the new unread count on every change.
 */
object UnreadApplyManager : ParcelableListCache<UnreadApplyData>() {

    val listeners = CopyOnWriteArrayList<IndexListener>()

    override fun getCreator(): Parcelable.Creator<UnreadApplyData> = UnreadApplyData.CREATOR

    override fun cacheKey(): String = "unread_apply_list_" + (UserManager.getCurrentUser()?.pubkey ?: "")

    fun getUnreadCount(): Int {
        val expiry = TimeUtils.get3DayAgo()
        return load().count { it.isUnread && it.time >= expiry }
    }

    fun markReadById(id: String?) {
        load().filter { it.id == id && it.isUnread }.takeIf { it.isNotEmpty() }?.let { read ->
            read.forEach { it.isUnread = false }
            save()
            notifyChanged()
        }
    }

    fun clearUnread() {
        load().forEach { it.isUnread = false }
        save()
        notifyChanged()
    }

    private fun notifyChanged() {
        val count = getUnreadCount()
        listeners.forEach { it.onIndexChanged(count) }
    }
}
