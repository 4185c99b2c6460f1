/*
 * Robolectric tests of the call/ route forwarded from MainActivity. With permissions missing, the
 * route opens PermissionActivity: granting them places the call, while refusing leaves no call
 * screen and no active session. With a blocked or deleted relationship, the call alert shows its
 * tip instead of a ring. The permission screen's result is handed back to MainActivity with
 * receiveResult, because Robolectric only records started activities.
 */
package com.belvivia.moss.call

import android.app.Activity
import android.widget.TextView
import app.repo.ContactRelationshipRepository
import com.belvivia.moss.MainActivity
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.CallType
import com.xiaojinzi.component.impl.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
class CallRouteTest {

    @get:Rule
    val server = CallKit.ServerRule()

    private fun callFromMain(callee: String, type: String = CallType.VOICE.value): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The same route and extras that CallKit.placeCall forwards.
        Router.with(main).host("call").path("/").putString("pubkey", callee).putString("type", type).forward()
        return main
    }

    @Test
    fun grantingThePermissionsOnThePermissionScreenPlacesTheCall() {
        // grant = false, so the route has to ask for the permissions.
        CallKit.signIn(grant = false)
        val callee = CallKit.Peer()
        val main = callFromMain(callee.pubkey, CallType.VIDEO.value)

        val ask = CallKit.startedIntent(PermissionActivity::class.java)
        val screen = CallKit.open(PermissionActivity::class.java, ask)
        val request = shadowOf(screen).lastRequestedPermission
        // The permission screen must ask for exactly CallKit's four permissions.
        assertEquals(setOf(*CallKit.PERMISSIONS), request.requestedPermissions.toSet())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // MainActivity gets the OK result and must go on to place the call.
        shadowOf(main).receiveResult(ask, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // The callee receiving NotifyCreateCall and a call-screen intent show the call went
        // through.
        callee.awaitCmd("NotifyCreateCall")
        CallKit.startedIntent(ConversationCallActivity::class.java)
    }

    /**
     * Signs in, saves the relationship [relation] makes of my and a peer's pubkey, and calls the peer from the main screen:
     * the call alert shows the text [tip]. The peer is returned.
     */
    private fun callShowsAlert(tip: Int, relation: (me: String, peer: String) -> ContactRelationship): CallKit.Peer {
        val me = CallKit.signIn()
        val callee = CallKit.Peer()
        val saved = relation(me.pubkey, callee.pubkey)
        ContactRelationshipRepository.saveRelationship(saved, me.pubkey)
        // Waits until the relationship can be read back by its source and target keys before
        // calling.
        await("the relationship saved") { ContactRelationshipRepository.findRelationship(saved.sourceKey, saved.targetKey) }

        val main = callFromMain(callee.pubkey)

        val alert = await("the alert") { main.supportFragmentManager.findFragmentByTag("CallAlertPopFragment") as? CallAlertPopFragment }
        // Polls until the tip text is non-empty, then it must equal the [tip] string.
        await("the alert's text") { alert.view?.findViewById<TextView>(R.id.callAlertTip)?.text?.toString()?.takeIf { it.isNotEmpty() } }
            .let { assertEquals(main.getString(tip), it) }
        return callee
    }

    @Test
    fun callingAContactIBlockedShowsTheBlockedAlertAndDoesNotRing() {
        val callee = callShowsAlert(R.string.chat_panel_self_blocked_desc) { me, peer ->
            ContactRelationship().apply { sourceKey = me; targetKey = peer; blocked = true }
        }
        // The blocked callee must never have been rung.
        assertNull(callee.received.firstOrNull { it.getString("cmd") == "NotifyCreateCall" })
    }

    @Test
    fun refusingThePermissionsCancelsTheCall() {
        CallKit.signIn(grant = false)
        val callee = CallKit.Peer()
        val main = callFromMain(callee.pubkey)

        val ask = CallKit.startedIntent(PermissionActivity::class.java)
        val screen = CallKit.open(PermissionActivity::class.java, ask)
        val request = shadowOf(screen).lastRequestedPermission
        // -1 for each permission is PERMISSION_DENIED.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        shadowOf(main).receiveResult(ask, shadowOf(screen).resultCode, null)
        // Idling lets MainActivity act on the cancelled result before the started intents are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Drains every started intent until nextStartedActivity returns null. None may target the
        // call screen.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(emptyList<String>(), started.mapNotNull { it.component?.className }.filter { it == ConversationCallActivity::class.java.name })
        assertNull(com.belvivia.moss.sdk.MossSdk.activeSession)
    }

    @Test
    fun aContactWhoDeletedMeCannotBeCalled() {
        // The peer is the source here: the peer deleted me.
        callShowsAlert(R.string.chat_panel_oppo_blocked_desc) { me, peer ->
            ContactRelationship().apply { sourceKey = peer; targetKey = me; deleted = true }
        }
    }
}
