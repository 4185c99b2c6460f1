package com.belvivia.moss.moments.util

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.repo.DbDispatch
import moments.repository.MomentsCacheStore

/**
 * Counts interactions newer than the stored read time and publishes the count as a sticky event.
 */
suspend fun notifyUnreadHint() {
    // The cast matches case 0 of the supplier, which returns a list or null.
    val interactions = DbDispatch.awaitOnExecutor(SwitchValueSupplier(0)) as List<MomentsInteraction>?
    MomentsCacheStore.unreadState.unread = interactions?.size ?: 0
    // The first item is the newest, so its author becomes the hint's pubkey.
    MomentsCacheStore.unreadState.pubkey = interactions?.firstOrNull()?.authorPubkey
    CoroutineEventBus.postSticky(MomentsCacheStore.unreadState)
}
