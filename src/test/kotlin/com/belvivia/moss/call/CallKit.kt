package com.belvivia.moss.call

import android.Manifest
import android.app.KeyguardManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import co.torvavel.CallClient
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.sdk.nostr.model.CallType
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.application.ModuleManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.view.View
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.rules.ExternalResource
import stubs.server.LocalServer

/** Shared steps of the call tests: a signed-in user with call permissions, a peer on the signalling socket, waiting. */
object CallKit {

    val PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS, "android.permission.MANAGE_OWN_CALLS"
    )

    /** Signs a new user in (which connects the call socket, waited for until the signalling server holds it) and grants the call permissions. */
    fun signIn(grant: Boolean = true): User {
        // Modules register once per JVM while each test gets a new Application; on a device both happen once per
        // process. Registered again, the call module's application part holds this test's Application.
        // Its user listener (which connects the call socket at sign-in) replaces the earlier tests' ones.
        ModuleManager.unregister("call")
        ModuleManager.registerArr("call")
        UserManager.listeners.filter { it.javaClass.name.startsWith(CallApp::class.java.name + "$") }.dropLast(1)
            .forEach { UserManager.listeners.remove(it) }
        val user = AppFlow.signIn()
        // The socket opens on OkHttp's threads; a call made to the user before it is open reaches nobody.
        await("the app's call socket") { server?.calls?.connected(user.pubkey)?.takeIf { it } }
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSIONS)
        // The call screens ask to dismiss the keyguard without a callback; Robolectric's keyguard takes that only while locked.
        val keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setKeyguardLocked(true)
        return user
    }

    /** Idles the main looper until [value] gives a non-null result or 10 s pass. */
    fun <T> await(what: String, value: () -> T?): T = AppFlow.waitFor(10_000, 10, value = value) ?: throw AssertionError("timed out waiting for $what")

    /** The activity the app started last, once it is of class [type]. */
    fun <A> startedIntent(type: Class<A>) = await(type.simpleName) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }

    private val screens = ArrayList<ActivityController<*>>()

    /** The local server of the running test, which [ServerRule] starts and stops. */
    private var server: LocalServer? = null

    /** Opens a screen from the intent the app started it with; [closeScreens] destroys it after the test. */
    fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /**
     * Starts [intent] as the system would: a screen declared to be reused (any launch mode but standard) that is
     * open gets it through onNewIntent; otherwise a new screen opens.
     */
    fun <A : Activity> start(type: Class<A>, intent: Intent): A {
        val app = RuntimeEnvironment.getApplication()
        val mode = app.packageManager.getActivityInfo(android.content.ComponentName(app, type), 0).launchMode
        @Suppress("UNCHECKED_CAST")
        val running = screens.lastOrNull { type.isInstance(it.get()) && !it.get().isFinishing } as ActivityController<A>?
        if (mode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE || running == null) return open(type, intent)
        return running.newIntent(intent).get()
    }

    private val clients = ArrayList<CallClient>()

    /** The other side's call client (its device), in the room at [url]. */
    fun otherSideJoins(url: String, camera: Boolean = false): CallClient =
        CallClient(RuntimeEnvironment.getApplication()).also {
            clients.add(it)
            it.join(url) {}
            it.setInputsEnabled(camera = camera, microphone = true)
        }

    /** Calls [callee] from the Chats tab's host activity through the call/ route and opens the call screen. */
    fun placeCall(type: String, callee: Peer): ConversationCallActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.with(main).host("call").path("/").putString("pubkey", callee.pubkey).putString("type", type).forward()
        val intent = startedIntent(ConversationCallActivity::class.java)
        val ring = callee.awaitCmd("NotifyCreateCall").getJSONObject("data")
        assertEquals(ring.getString("room_id"), intent.getStringExtra("dailyRoomId"))
        assertEquals(type == CallType.VIDEO.value, ring.getBoolean("is_video"))
        return open(ConversationCallActivity::class.java, intent)
    }

    /** Destroys the opened screens (which leaves their call), releases the other sides' clients, clears the process-wide call state. */
    fun closeScreens() {
        clients.forEach { it.release() }
        clients.clear()
        screens.forEach { screen ->
            if (!screen.get().isDestroyed) listOf({ screen.pause() }, { screen.stop() }, { screen.destroy() }).forEach { runCatching(it) }
        }
        screens.clear()
        CallTelecomManager.endCall("test over")
        CallApp.isCalling = false
        CallApp.isConnected = false
    }

    /** The local server of a call test, as a rule: started before the test; after it the screens close, then it stops. */
    class ServerRule : ExternalResource() {
        override fun before() {
            server = LocalServer().start(18080)
        }

        override fun after() {
            try {
                closeScreens()
            } finally {
                server!!.stop()
            }
        }
    }

    /** Taps the call screen's button for [type] (mic, camera, speaker, hang up, answer) where it lies on the laid-out screen. */
    fun tap(screen: ConversationCallActivity, type: ActionType) {
        shadowOf(Looper.getMainLooper()).idle()
        val position = screen.actionHelper!!.bindingAdapter.u!!.indexOfFirst { (it as ConversationCallAction).action == type }
        // The list ignores a tap within 500 ms of the last one; a user's taps are further apart.
        screen.actionHelper!!.bindingAdapter.lastClickTime = 0L
        val button = screen.binding.conversationCallActionRecycler.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<View>(orzs.faawt.ckj_20260322175801.R.id.conversationItemCallAction) ?: throw AssertionError("no $type button on the screen")
        AppFlow.tap(button)
    }

    /** Another account's device on the call signalling socket: sends commands, keeps what it receives. */
    class Peer : WebSocketListener() {
        val pubkey: String = KeyUtils.generateKeys().pubkey
        val received = CopyOnWriteArrayList<JSONObject>()
        @Volatile private var open = false
        private val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url("ws://127.0.0.1:18080/v1/call/ws?pubkey=$pubkey").build(), this
        )

        init {
            await("the peer's socket") { open.takeIf { it } }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            open = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.startsWith("{")) received.add(JSONObject(text))
        }

        fun send(cmd: String, params: JSONObject) {
            socket.send(JSONArray().put(cmd).put(params.toString()).toString())
        }

        fun awaitCmd(cmd: String): JSONObject = await(cmd) { received.firstOrNull { it.getString("cmd") == cmd } }

        fun close() {
            socket.close(1000, null)
        }
    }
}
