/*
 * Robolectric tests for starting a call from the "+" panel of a one-to-one chat. In the first test
 * the panel item rings the friend. In the second the call is refused because another session is
 * active. Each test signs in and makes a CallKit peer, then tapPanelItem goes from the main screen
 * to that peer's conversation, opens the attachment panel and taps the item whose header type
 * matches. The test then checks either the call screen and the command the peer receives, or the
 * toast and the absence of any started activity.
 */
package com.belvivia.moss.call

import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.home.conversation.ConversationActivity
import com.drake.brv.BindingAdapter
import com.xiaojinzi.component.impl.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.belvivia.moss.sdk.MossSdk
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChatCallsTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @get:Rule
    val server = CallKit.ServerRule()

    /** Opens the chat with [pubkey] and taps the "+" panel's [type] item. */
    private fun tapPanelItem(pubkey: String, type: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.with(main).host("conversation").path("/").putString("pubkey", pubkey).forward()
        // Under Robolectric a started activity is only recorded, not launched, so the conversation
        // screen is built from the recorded intent here.
        val chat = CallKit.open(ConversationActivity::class.java, CallKit.startedIntent(ConversationActivity::class.java))
        AppFlow.tap(chat.findViewById(R.id.attach_icon))
        // The panel's list fills after the tap. The block returns null until the RecyclerView
        // exists and its adapter has at least one item.
        val panel = await("the chat panel") {
            chat.findViewById<RecyclerView>(R.id.conversation_more_recyclerx)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // The item is found by headerType, not by a fixed index. If nothing matches, indexOfFirst
        // gives -1 and no view holder is ever found for it.
        val position = (panel.adapter as BindingAdapter).u!!.indexOfFirst { (it as HeaderItem).headerType == type }
        val item = await("the panel's item") { panel.findViewHolderForAdapterPosition(position)?.itemView }
        AppFlow.tap(item.findViewById(R.id.recycler_item_conversation_module_more))
    }

    @Test
    fun aVideoCallFromAOneToOneChatRingsTheFriend() {
        CallKit.signIn()
        val friend = CallKit.Peer()

        tapPanelItem(friend.pubkey, "video_call")

        val screen = CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))
        assertEquals(friend.pubkey, screen.pubkey)
        // The ring the friend receives must carry is_video true. This shows that the video item
        // chose the call type.
        assertEquals(true, friend.awaitCmd("NotifyCreateCall").getJSONObject("data").getBoolean("is_video"))
    }

    @Test
    fun aSecondCallCannotStartWhileOneIsActive() {
        CallKit.signIn()
        val friend = CallKit.Peer()
        // A non-null active session is what the tap must detect in order to refuse a second call.
        MossSdk.activeSession = Pair("someone", "room")

        tapPanelItem(friend.pubkey, "voice_call")

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_call_toast_feature_block), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null when no further start is queued, so the refused tap must not
        // have launched a call screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
