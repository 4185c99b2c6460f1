/*
 * Checks that a post meant for friends reaches a friend once the contact relationships are synced.
 * A signed-in user posts, stores an accepted relation to a second key, and waits until the
 * repository lists that key among its circle contacts. The test then runs the sync, checks the
 * preference flag it sets, signs in with the friend's keys and reads the moments list from the
 * local server.
 */
package com.belvivia.moss.moments

import app.kv.PreferenceStore
import app.repo.ContactRelationshipRepository
import com.belvivia.moss.moments.manager.RelationSyncManager
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class RelationSyncTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun square() = runBlocking {
        // Fetches the first page synchronously. The `!!` on body and data fail the test if either
        // is null, while `orEmpty` turns a missing post list into an empty one, so the later
        // assertion fails on the contents instead.
        MomentsRepository.apiService.fetchMomentsList(emptyMap(), null, "1").execute().body()!!.data!!.postList.orEmpty().map { it.content }
    }

    @Test
    fun aFriendSeesMyMomentsOnceTheRelationsAreSynced() {
        val friend = KeyUtils.generateKeys()
        val myKeys = KeyUtils.generateKeys()
        val me = MomentsKit.signIn(myKeys)
        MomentsKit.post("for friends")
        ContactRelationshipRepository.saveRelationship(ContactRelationship().apply {
            sourceKey = me.pubkey; targetKey = friend.pubkey; state = RelationShipState.ACCEPT.value; stateTime = 1
        }, me.pubkey)
        // Waits until the saved relation can be read back as a circle contact, so the sync that
        // follows has the friend to upload.
        MomentsKit.waitFor("the friend is stored") { ContactRelationshipRepository.getCircleContacts(me.pubkey).orEmpty().any { it.targetKey == friend.pubkey } }

        runBlocking { RelationSyncManager.syncRelationships() }
        // The flag defaults to false here, so this passes only if the sync stored true under the
        // key.
        assertTrue(PreferenceStore.getNormalKv().getBoolean("fullMomentsRelationUploadedKey", false))

        MomentsKit.signIn(friend)
        assertEquals(listOf("for friends"), square())
    }
}
