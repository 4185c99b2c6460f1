package com.belvivia.moss.contact

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.belvivia.moss.AppFlow
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.UserMetadataRepo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/** Shared steps of the contacts tests: a signed-in user, saved contacts, waiting for the screen. */
object ContactsKit {

    /** A signed-in user; with [server], the backend's key is known as the Chats tab fetches it at start. */
    fun signIn(server: LocalServer? = null): Keys = KeyUtils.generateKeys().also {
        val user = AppFlow.signIn(it)
        server?.let { s -> user.botKey = s.botPubkey }
    }

    /** A friend as the app stores one: profile, contact row and an accepted relationship. */
    fun saveFriend(name: String, state: RelationShipState = RelationShipState.ACCEPT, friend: Keys = KeyUtils.generateKeys()): Keys {
        val me = UserManager.getCurrentUser()!!.pubkey
        UserMetadataRepo.saveAsync(UserMetadata().apply { pubkey = friend.pubkey; this.name = name })
        ContactRepo.saveContact(Contact().apply { pubkey = friend.pubkey; type = FriendType.MOSS.value; nameLatin = name })
        ContactRelationshipRepository.saveRelationship(ContactRelationship().apply {
            sourceKey = me; targetKey = friend.pubkey; type = FriendType.MOSS.value; this.state = state.value
            stateTime = MossSdk.serverTime()
        }, me)
        waitUntil { ContactRelationshipRepository.findRelationship(me, friend.pubkey) != null && ContactRepo.queryContact(friend.pubkey) != null }
        return friend
    }

    fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean = AppFlow.until(timeoutMillis, condition = done)

    /** The texts under [view], blank ones too. */
    fun texts(view: View): List<String> = AppFlow.texts(view, blanks = true)

    /**
     * Checks the contact row [row] that shows [name], its window laid out at the screen's size: the avatar at the start, the
     * name beside it (at the row's top where the bio shows) with the bio (where shown) under it, the state (where shown) at
     * the end, and the row ending under them.
     */
    fun assertRowLaidOut(row: View, name: String) {
        AppFlow.layOutOnScreen(row.rootView)
        val shown = arrayListOf<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first { it.id == R.id.name }
        val item = shown.parent as ViewGroup
        val (avatar, bio, status) = listOf(R.id.avatar, R.id.bio, R.id.status).map { item.findViewById<View>(it) }
        val box = { view: View -> IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        val (a, n, b, s) = listOf(avatar, shown, bio, status).map(box)
        val where = "avatar $a, name $n, bio $b, state $s, row ${box(row)}"
        assertTrue("the name beside the avatar: $where", n.left >= a.right && n.top < a.bottom && n.bottom > a.top)
        if (bio.isShown) assertTrue("the name at the row's top, the bio under it: $where", n.top == box(item).top + item.paddingTop && b.top >= n.bottom && b.left >= a.right)
        if (status.isShown) assertTrue("the state at the end: $where", s.left >= maxOf(n.right, b.right) && s.right == box(item).right - item.paddingEnd)
        val bottom = listOf(avatar, shown, bio, status).filter { it.isShown }.maxOf { box(it).bottom }
        assertTrue("the row ends under its avatar and texts: $where", box(row).bottom <= bottom + item.paddingBottom)
    }

    /** A user (a new one unless [user] is given) who published a profile (kind 0) to the relay under their own key. */
    fun publishProfile(server: LocalServer, name: String, about: String = "", user: Keys = KeyUtils.generateKeys()): Keys {
        check(server.relay.publish(server.sign(0, emptyList(), """{"name":"$name","about":"$about"}""", user.pubkey, user.privkey)))
        return user
    }

    fun profileIntent(pubkey: String): Intent =
        Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).putExtra("pubkey", pubkey)
}
