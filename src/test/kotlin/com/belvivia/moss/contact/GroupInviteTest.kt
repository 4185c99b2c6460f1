/*
 * Runs the group invite flow end to end under Robolectric against a local stub server. The owner
 * signs in and creates a group, and inviteLink decodes the QR screen's bitmap back into the invite
 * link. The account is then switched to a new key, and openLink routes the link into the join
 * screen. inviteLink must run before the account switch and openLink after it, because the link is
 * read as the owner and opened as the invitee. The last two tests build links by hand: one checks
 * the server's failure code on the join card, the other checks the refusal of a link with no sig
 * parameter.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.AppFlow
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.repo.GroupMemberRepo
import com.belvivia.moss.contact.group.GroupApplyActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.toolkit.ToolsKit
import com.belvivia.moss.toolkit.qr.QRCodeActivity
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/**
 * In native graphics mode the QR bitmap holds real drawn pixels, which decodeQr needs; the fixed
 * 360x640 dp qualifier gives every test the same screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class GroupInviteTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** The invite link in the group's QR code, as the chat details' QR screen shows it to the owner. */
    private fun inviteLink(groupId: String): String {
        val intent = QRCodeActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("groupId", groupId)
        // setup() drives the QR screen through create, start and resume, so the image view has its
        // drawable before it is read.
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java, intent).setup().get()
        // The drawable is cast to BitmapDrawable; any other drawable type would throw
        // ClassCastException here.
        return ToolsKit.decodeQr((screen.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap)
    }

    /** Opens [link] as the app opens a scanned or tapped app-scheme link, and gives the join screen. */
    private fun openLink(link: String): GroupApplyActivity {
        val app = RuntimeEnvironment.getApplication()
        // Routing only records the started activity on the application's shadow; the join screen
        // is then built by hand from that intent.
        Router.with(app).url(link).forward()
        // Waits until the router has started something; nextStartedActivity then takes that intent
        // off the shadow's queue, so a second call would see the next one.
        val next = ContactsKit.waitUntil { shadowOf(app).peekNextStartedActivity() != null }.let { shadowOf(app).nextStartedActivity }
        assertEquals(GroupApplyActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(GroupApplyActivity::class.java, next).setup().get()
    }

    @Test
    fun joiningFromAGroupInviteCodeMakesTheUserAMember() {
        ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val link = inviteLink(groupId)
        // A fresh key pair stands for the invitee, who is in nobody's contacts.
        val carol = KeyUtils.generateKeys()
        GroupKit.switchTo(carol)
        val join = openLink(link)
        assertEquals(groupId, join.groupId)
        AppFlow.tap(join.findViewById<View>(R.id.groupInfoConfirm))
        // The membership reaches the local repo only some time after the confirm tap; comparing
        // with true makes a null answer count as not yet.
        assertTrue(ContactsKit.waitUntil { GroupMemberRepo.hasMember(groupId, carol.pubkey) == true })
        // serverGroups now runs as carol, so it must list exactly the one group she joined.
        assertEquals(listOf(groupId), GroupKit.serverGroups().map { it.groupId })
    }

    @Test
    fun aGroupNameWithAnAmpersandShowsWholeOnTheJoinCard() {
        ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikes & Bikes", ContactsKit.saveFriend("Bob"))
        val link = inviteLink(groupId)
        GroupKit.switchTo(KeyUtils.generateKeys())
        val join = openLink(link)
        assertEquals(groupId, join.groupId)
        // The name travels in the link's query string, where an unescaped & would start a new
        // parameter; the card must show the whole name.
        assertEquals("Hikes & Bikes", join.findViewById<android.widget.TextView>(R.id.groupJoinName).text.toString())
    }

    @Test
    fun anInviteToAGroupTheServerDoesNotKnowShowsTheFailureOnTheJoinCard() {
        val owner = ContactsKit.signIn(server)
        // The groupId "gone" was never created on the server, while the sig parameter is present,
        // so the link passes the outdated check that the next test trips.
        val join = openLink("moss://group_apply?groupId=gone&name=Hikers&createdAt=1&sharedPubkey=${owner.pubkey}&sig=00&version=1")
        AppFlow.tap(join.findViewById<View>(R.id.groupInfoConfirm))
        val tip = join.getString(R.string.universal_fallback_action_failed_with_error_code_tip)
        val card = join.findViewById<android.widget.TextView>(R.id.groupJoinName)
        // The failure replaces the group name on the card: the tip string with the server's code
        // 404 appended.
        assertTrue(ContactsKit.waitUntil { card.text.toString() == tip + "404" })
    }

    @Test
    fun anInviteLinkWithoutItsSignatureIsRefusedAsOutdated() {
        val owner = ContactsKit.signIn(server)
        val join = openLink("moss://group_apply?groupId=any&name=Hikers&createdAt=1&sharedPubkey=${owner.pubkey}&version=1")
        AppFlow.tap(join.findViewById<View>(R.id.groupInfoConfirm))
        // Idles the main looper so the toast posted by the tap has been shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(join.getString(R.string.group_qrcode_or_card_version_outdated_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
