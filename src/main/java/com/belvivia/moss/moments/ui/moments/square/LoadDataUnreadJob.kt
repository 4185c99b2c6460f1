package com.belvivia.moss.moments.ui.moments.square

import app.repo.ContactRepo
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.moments.model.MomentsInteractiveHint

/**
 * Shows the unread-interactions hint on the user's own square while there are unread
 * interactions, and removes it when there are none; suspends while subscribed.
 */
class LoadDataUnreadJob(
    private val activity: MomentsSquareActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribeSticky(MomentsUnread::class).collect { unread ->
            val ownSquare = activity.source == null || activity.source == activity.user.pubkey
            if (ownSquare && unread.unread > 0) {
                val avatar = unread.pubkey?.let { ContactRepo.findContactItem(it)?.picture }
                val hint = MomentsInteractiveHint(avatar, unread.unread)
                activity.interactiveHint = hint
                activity.adapter?.showHint(hint)
            } else {
                activity.adapter?.removeHint(activity)
            }
        }
    }
}
