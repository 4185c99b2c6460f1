/*
 * Logs in with fresh keys, saves a contact, then logs out and back in as the same user, and
 * expects the contact's name to be read back from the reopened account store.
 */
package com.belvivia.moss.sdk

import app.repo.ContactRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun aSavedContactReadsBackAfterTheAccountDatabaseReopens() {
        val me = KeyUtils.generateKeys()
        val friend = KeyUtils.generateKeys()
        val user = User(me.pubkey, me.privkey)
        UserManager.login(user)
        ContactRepo.saveContact(Contact().apply { pubkey = friend.pubkey; type = "friend"; nameLatin = "Bob" })
        // The save may complete later, so this polls every 20 ms for up to 5 s until the contact
        // is readable. At the deadline the loop ends quietly and the final assert reports the
        // failure.
        val deadline = System.currentTimeMillis() + 5_000
        while (ContactRepo.queryContact(friend.pubkey) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        UserManager.logout()
        UserManager.login(user)

        assertEquals("Bob", ContactRepo.queryContact(friend.pubkey)?.nameLatin)
    }
}
