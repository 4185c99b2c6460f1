package com.belvivia.moss.base.manager

import app.repo.ContactRepo
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.delay

/**
 * Runs after a relationship event (the caller keeps only the latest run): once the burst of events
 * has settled, the profiles of contacts that have none stored yet are fetched.
 */
internal suspend fun handleRelationshipCoroutine(user: User) {
    delay(200L)
    val pubkeys = ContactRepo.getAllContacts().mapNotNull { it.pubkey }.filter { it != user.pubkey }
    if (pubkeys.isNotEmpty()) {
        updateUserProfile(pubkeys, false, null) {}
    }
}
