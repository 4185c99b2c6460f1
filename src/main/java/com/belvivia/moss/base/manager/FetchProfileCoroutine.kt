package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.GroupOperateManager as RelaySubscribeManagerRef
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.delay
import storage.RepoQuery
import app.repo.UserMetadataRepo
import storage.runSafely

internal suspend fun fetchProfileCoroutine(pubkey: String) {
    // Keys that are not valid hex are dropped before any query.
    if (!KeyUtils.isValidHexKey(pubkey)) return
    delay(100L)
    val cche = UserMetadataRepo
    // Profiles are fetched only when the query returns exactly true; null or failure counts as
    // absent.
    val exists = runSafely(RepoQuery(10, cche, pubkey)) == true
    if (exists) {
        val relationManager = RelaySubscribeManagerRef
        relationManager.fetchProfiles(listOf(pubkey), null)
    }
}
