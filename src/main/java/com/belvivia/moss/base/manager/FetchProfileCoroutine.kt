/*
 * Waits 100 ms, then fetches a valid hex pubkey's profile only when no metadata is stored for it
 * or its lastFetchAt is 0.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.delay
import app.repo.UserMetadataRepo

internal suspend fun fetchProfileCoroutine(pubkey: String) {
    if (!KeyUtils.isValidHexKey(pubkey)) return
    delay(100L)
    val stored = UserMetadataRepo.findByPubkey(pubkey)
    if (stored == null || stored.lastFetchAt == 0L) {
        GroupOperateManager.fetchProfiles(listOf(pubkey), null)
    }
}
