/*
 * Calls the group service directly, without screens. With the owner's keys set in the SDK, it
 * creates a group whose name is set with the group's private key. It then lists the latest
 * metadata and expects exactly that group, owned by the owner, with a name that reads back as
 * "Hikers" using the same key. runBlocking lets the test await the service calls.
 */
package com.belvivia.moss.server

import app.group.api.GroupRepository
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.GroupCreateReq
import com.belvivia.moss.sdk.model.req.GroupMetaDataContentReq
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aGroupIsCreatedAndListed() = runBlocking {
        val owner = KeyUtils.generateKeys()
        // Set before any service call, because the listed group's owner is expected to be this
        // key.
        MossSdk.setKeys(owner.pubkey, owner.privkey)
        val groupKey = KeyUtils.generateKeys()
        val metadata = GroupMetaDataContentReq(false, groupKey.pubkey).apply { genName("Hikers", groupKey.privkey) }
        val ownerKey = MemberGenKey(owner.pubkey).apply { genEncryptKey(groupKey.privkey, groupKey.privkey) }
        val service = GroupRepository.resolveService()
        val created = service.createGroup(GroupCreateReq("seed", groupKey.pubkey, listOf(ownerKey), metadata, emptyList())).data!!

        val listed = service.metadataLatest(body = GroupMetadataLatestReq(null)).data!!.metadataList
        assertEquals(listOf(created.groupId), listed.map { it.groupId })
        assertEquals(owner.pubkey, listed[0].owner)
        assertEquals("Hikers", listed[0].metadata.getName(groupKey.privkey))
    }
}
