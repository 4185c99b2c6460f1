/*
 * Calls updateUserProfile for the other side of a contact relationship: targetKey when the user is
 * the source, otherwise sourceKey. It is launched on a new IO scope, so invokeSuspend returns
 * without waiting, and a null key skips it.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RelationshipMetadataSyncJob(
    private val relationship: ContactRelationship,
    private val user: User
) {

    fun invokeSuspend() {
        val pubKey = if (relationship.sourceKey == user.pubkey) {
            relationship.targetKey
        } else relationship.sourceKey

        if (pubKey != null) {
            val pubKeys = listOf(pubKey)
            CoroutineScope(Dispatchers.IO).launch {

                updateUserProfile(pubKeys, false, null) {}
            }
        }
    }
}
