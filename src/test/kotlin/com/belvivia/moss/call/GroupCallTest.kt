/*
 * Robolectric tests of group calls. They cover placing a call as the member picker does, ringing
 * and accepting an incoming call, inviting more members, joining from the group chat's banner, and
 * how the caller's screen shows each callee's state. Each test signs in, uses CallKit peers to
 * send commands and read what the server sends them, and uses otherSideJoins to put a call client
 * into the room URL the server hands out. startGroupCall routes to the group call screen and opens
 * it. statusOf reads one member's status from a command's member_status array. Every test in an
 * instance uses the same groupId.
 */
package com.belvivia.moss.call

import app.repo.GroupMemberRepo
import co.torvavel.model.CallState
import com.belvivia.moss.MainActivity
import com.belvivia.moss.call.group.OutgoingCallFragment
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.call.group.GroupCallActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import org.robolectric.RuntimeEnvironment
import com.xiaojinzi.component.impl.Router
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import android.content.Intent

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GroupCallTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @get:Rule
    val server = CallKit.ServerRule()
    /**
     * JUnit makes a new instance for each test, so each test gets a group id that differs from the
     * others.
     */
    private val groupId = "group-" + System.nanoTime()

    /**
     * Reads data.member_status and returns the status of the first entry whose pubkey matches, or
     * null if none does. For example, [{pubkey:A,status:joined}] with A gives "joined". A missing
     * data or member_status makes getJSONObject or getJSONArray throw.
     */
    private fun JSONObject.statusOf(pubkey: String): String? {
        val members = getJSONObject("data").getJSONArray("member_status")
        return (0 until members.length()).map { members.getJSONObject(it) }.firstOrNull { it.getString("pubkey") == pubkey }?.getString("status")
    }

    /** Starts a group call with [members] the way the member picker does, and opens its screen. */
    private fun startGroupCall(members: List<CallKit.Peer>): GroupCallActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // isOutgoing true makes this side the caller. The pubkeys array carries the members to
        // ring.
        Router.with(main).host("call").path("/group").putString("groupId", groupId)
            .putBoolean("isOutgoing", true).putStringArray("pubkeys", members.map { it.pubkey }.toTypedArray()).forward()
        // The route is only recorded as a started intent, so the group call screen is opened from
        // it.
        return CallKit.open(GroupCallActivity::class.java, CallKit.startedIntent(GroupCallActivity::class.java))
    }

    @Test
    fun aGroupCallRingsTheChosenMembersAndTheCallerWaitsInTheRoomUntilHangingUp() {
        val me = CallKit.signIn()
        val members = listOf(CallKit.Peer(), CallKit.Peer())

        val screen = startGroupCall(members)

        for (member in members) {
            // Each member's ring must list the caller as already joined, the member as still
            // calling, and the test's group as chat_id.
            val ring = member.awaitCmd("NotifyCreateGroupCall")
            assertEquals("joined", ring.statusOf(me.pubkey))
            assertEquals("calling", ring.statusOf(member.pubkey))
            assertEquals(groupId, ring.getJSONObject("data").getString("chat_id"))
        }
        // The room URL is taken from the first member's ring so that a client can join as that
        // member.
        val url = members[0].awaitCmd("NotifyCreateGroupCall").getJSONObject("data").getString("daily_room_url")
        val memberClient = CallKit.otherSideJoins(url)
        // The member's client counts the caller as present once it sees a participant that is not
        // its own local one.
        await("the caller in the room") { memberClient.participants().all.values.firstOrNull { !it.info.isLocal } }

        // On a phone screen Minimize and the red hang-up button each lie clear; hanging up, the only one in the room, ends the call.
        val outgoing = screen.supportFragmentManager.fragments.filterIsInstance<OutgoingCallFragment>().single()
        // The hang-up button is the action whose type is REJECT. Its index in the adapter's list
        // is mapped to that row's itemView in actionRecycler. Each !! fails the test if the
        // adapter, its list or the view holder is missing.
        val hangUp = outgoing.actionAdapter!!.bindingAdapter.u!!.indexOfFirst { (it as ConversationCallAction).action == ActionType.REJECT }
            .let { outgoing.requireView().findViewById<RecyclerView>(R.id.actionRecycler).findViewHolderForAdapterPosition(it)!!.itemView }
        // Minimize must also be reachable on the 360x640 screen.
        assertTrue(AppFlow.reachable(screen.findViewById(R.id.groupCallPipEnter)))
        AppFlow.tap(hangUp.findViewById(R.id.conversationItemCallAction))
        // Once the call has ended, the last NotifyCallState a member receives carries an empty
        // group array. The block waits for that empty array.
        await("the members told the call is over") {
            members[0].received.lastOrNull { it.getString("cmd") == "NotifyCallState" }?.getJSONObject("data")?.getJSONArray("group")?.takeIf { it.length() == 0 }
        }
        // Hanging up as the only one in the room must also close the caller's screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anIncomingGroupCallShowsTheGroupAndItsMembersAndIsJoinedWithAccept() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        // Stores the group's metadata so the ringing screen can show the name "Climbers".
        DB.db.insertOrReplaceObject(GroupMetadata().apply { id = groupId; name = "Climbers" }, DBGroupMetadata.allBindingFields(), "group_metadata")
        // Both members get aliases so the screen shows "Me" and "Dan" rather than keys.
        for ((pubkey, name) in listOf(me.pubkey to "Me", caller.pubkey to "Dan")) {
            GroupMemberRepo.upsertMember(GroupMember().apply { id = groupId; this.pubkey = pubkey; alias = name }, null)
        }
        // The peer creates the call with itself and the signed-in user on add_list. The server's
        // CreateGroupCall reply to the caller carries the room URL.
        caller.send("CreateGroupCall", JSONObject().put("chat_id", groupId).put("add_list", JSONArray().put(caller.pubkey).put(me.pubkey)))
        val url = caller.awaitCmd("CreateGroupCall").getJSONObject("data").getString("daily_room_url")
        val callerClient = CallKit.otherSideJoins(url)

        // The incoming call was recorded as a started intent, and the ringing screen is opened
        // from it.
        val screen = CallKit.open(GroupCallActivity::class.java, CallKit.startedIntent(GroupCallActivity::class.java))
        // On a phone screen the ringing call shows who calls, the group's members and an Accept button.
        val members = screen.findViewById<RecyclerView>(R.id.incomingCallAvatarRecycler)
        // Three lists are compared at once: the caller's name, the info line, and the avatar
        // names. The avatar names are sorted so their order does not matter. The expected info
        // line is "2 " followed by the formatted string for "Climbers", because the group has two
        // members.
        await("the caller and the members") {
            listOf(R.id.nameText, R.id.callInfoText).map { AppFlow.texts(screen.findViewById(it)) }.plusElement(AppFlow.texts(members).sorted())
                .takeIf { it == listOf(listOf("Dan"), listOf("2 " + screen.getString(R.string.group_call_float_call_request_member_count_android, "Climbers")), listOf("Dan", "Me")) }
        }
        val accept = screen.findViewById<android.widget.ImageView>(R.id.incomingCallAccept)
        // A non-null drawable shows that the Accept icon actually loaded.
        assertTrue(accept.drawable != null)
        AppFlow.tap(accept)

        // Accepting must put the signed-in user into the caller's room as a remote participant.
        await("me in the caller's room") { callerClient.participants().all.values.firstOrNull { !it.info.isLocal } }
        // The first entry of the group array is wrapped under "data" so that statusOf can read its
        // member_status. The length check keeps getJSONObject(0) from throwing on an empty array.
        await("the server to count me in") {
            caller.received.lastOrNull { it.getString("cmd") == "NotifyCallState" }?.takeIf {
                val group = it.getJSONObject("data").getJSONArray("group")
                group.length() > 0 && JSONObject().put("data", group.getJSONObject(0)).statusOf(me.pubkey) == "joined"
            }
        }
    }

    @Test
    fun invitingMoreMembersRingsThem() {
        CallKit.signIn()
        val first = CallKit.Peer()
        val screen = startGroupCall(listOf(first))
        // Waiting for the first ring ensures the call exists before anyone is invited.
        first.awaitCmd("NotifyCreateGroupCall")
        val late = CallKit.Peer()

        // The invite button is only taken once it is shown, which happens after the room is
        // created.
        AppFlow.tap(await("the room created") { screen.findViewById<android.view.View>(R.id.invite)?.takeIf { it.isShown } })
        // Tapping invite must open the contact picker in its add-to-call mode.
        val picker = CallKit.startedIntent(SelectContactActivity::class.java)
        assertEquals("group_member_add_call", picker.getStringExtra("selectAction"))
        // The picker's answer is delivered by hand: RESULT_OK, with the late member's pubkey in
        // selectedPubkeys.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("selectedPubkeys", arrayOf(late.pubkey)))

        // The invited member must get its own ring that marks it as calling.
        val ring = late.awaitCmd("NotifyCreateGroupCall")
        assertEquals("calling", ring.statusOf(late.pubkey))
    }

    @Test
    fun theGroupChatBannerJoinsTheCallInProgress() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        // As in the incoming-call test, the peer creates a call that includes the signed-in user.
        caller.send("CreateGroupCall", JSONObject().put("chat_id", groupId).put("add_list", JSONArray().put(caller.pubkey).put(me.pubkey)))
        val call = caller.awaitCmd("CreateGroupCall").getJSONObject("data")
        val callerClient = CallKit.otherSideJoins(call.getString("daily_room_url"))
        // The ring's intent is taken but never opened, so the call keeps ringing. The next
        // GroupCallActivity intent is then the one the banner starts.
        CallKit.startedIntent(GroupCallActivity::class.java) // the ring, left unanswered

        // the group chat, opened as its chat row opens it: its banner offers to join the call
        val chat = CallKit.open(ConversationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("pubkey", groupId).putExtra("type", ConversationRoomType.PRIVATE_GROUP.value))
        // The banner is built anew as its parts load; its join button is taken once it has stayed put for 300 ms, as a user sees it settle.
        var seen: android.view.View? = null
        // since records when the current button instance was first seen, and a new instance resets
        // it. For example, if the button is first seen at t=1000 ms and is the same object at
        // t=1300 ms, the check passes.
        var since = 0L
        val join = await("the banner's join button") {
            // The button must be shown and must have been the same view object for at least 300
            // ms.
            chat.findViewById<android.widget.TextView>(R.id.conversationTopGroupCallJoin)?.takeIf { it.isShown }?.takeIf {
                if (it !== seen) { seen = it; since = System.currentTimeMillis() }
                System.currentTimeMillis() - since >= 300
            }
        }
        assertEquals("Join", join.text.toString())
        AppFlow.tap(join)
        // Joining from the banner must start the call screen with the call's room_id as
        // dailyRoomId.
        val joining = CallKit.startedIntent(GroupCallActivity::class.java)
        assertEquals(call.getString("room_id"), joining.getStringExtra("dailyRoomId"))
        CallKit.open(GroupCallActivity::class.java, joining)

        await("me in the caller's room") { callerClient.participants().all.values.firstOrNull { !it.info.isLocal } }
        // The first group entry in the state sent to the caller must list the signed-in user as
        // joined.
        val state = caller.awaitCmd("NotifyCallState").getJSONObject("data").getJSONArray("group").getJSONObject(0)
        assertEquals("joined", JSONObject().put("data", state).statusOf(me.pubkey))
    }

    @Test
    fun theCallerSeesWhoJoinedAndWhoIsStillRinging() {
        val me = CallKit.signIn()
        // Two peers: one joins by command, and the other is never answered, so it keeps ringing.
        val (joining, ringing) = listOf(CallKit.Peer(), CallKit.Peer())
        // Aliases let the tiles show "Ann" and "Ben", which the tile check below expects.
        for ((pubkey, name) in listOf(me.pubkey to "Me", joining.pubkey to "Ann", ringing.pubkey to "Ben")) {
            GroupMemberRepo.upsertMember(GroupMember().apply { id = groupId; this.pubkey = pubkey; alias = name }, null)
        }
        val screen = startGroupCall(listOf(joining, ringing))
        // The room id is read from a callee's ring so the joining peer can name it.
        val room = joining.awaitCmd("NotifyCreateGroupCall").getJSONObject("data").getString("room_id")

        // The peer joins only through the command, without a call client in the room.
        joining.send("JoinGroupCall", JSONObject().put("chat_id", groupId).put("room_id", room))

        val outgoing = screen.supportFragmentManager.fragments.filterIsInstance<OutgoingCallFragment>().single()
        val states = await("the callees' states") {
            // Maps each callee's pubkey to its call state. The block returns null until the
            // joining peer reads joined.
            outgoing.calleeAdapter?.adapter?.models?.filterIsInstance<GroupMemberCall>()?.associate { it.dto.pubkey to it.getCallState() }
                ?.takeIf { it[joining.pubkey] == CallState.joined }
        }
        // The unanswered callee must still be in its initial state.
        assertEquals(CallState.initialized, states[ringing.pubkey])
        // Each tile shows its member's name; tapping one puts that member in the big view.
        val tiles = outgoing.requireView().findViewById<RecyclerView>(R.id.calleeRecycler)
        // Only laid-out child views are read. The wait ends when their names sorted are exactly
        // Ann and Ben, so the caller's own entry must not be a tile.
        val shown = await("the tiles' names") {
            (0 until tiles.childCount).map { tiles.getChildAt(it) }.takeIf { t -> t.flatMap { AppFlow.texts(it) }.sorted() == listOf("Ann", "Ben") }
        }
        AppFlow.tap(shown.first { AppFlow.texts(it) == listOf("Ben") }.findViewById(R.id.group_callee_item))
        // After the tap, Ben's member is the one shown in the big view.
        assertEquals(ringing.pubkey, outgoing.selfCall?.dto?.pubkey)

        // Minimize shrinks the call to its small window (the system then reports the mode), which shows the microphone and camera icons.
        AppFlow.tap(screen.findViewById(R.id.groupCallPipEnter))
        // The mode-change callback is called by hand with the activity's current mode and
        // configuration.
        screen.onPictureInPictureModeChanged(screen.isInPictureInPictureMode, screen.resources.configuration)
        val pipIcons = listOf(R.id.groupCallPipAudio, R.id.groupCallPipCamera).map { screen.findViewById<android.widget.ImageView>(it) }
        // Both small-window icons must be shown and have an image.
        assertEquals(listOf(true, true), pipIcons.map { it.isShown && it.drawable != null })
    }
}
