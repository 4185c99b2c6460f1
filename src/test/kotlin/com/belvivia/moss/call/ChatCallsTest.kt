package com.belvivia.moss.call

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
class ChatCallsTest {

    @get:Rule
    val server = CallKit.ServerRule()

    /** Opens the chat with [pubkey] and taps the "+" panel's [type] item. */
    private fun tapPanelItem(pubkey: String, type: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.with(main).host("conversation").path("/").putString("pubkey", pubkey).forward()
        val chat = CallKit.open(ConversationActivity::class.java, CallKit.startedIntent(ConversationActivity::class.java))
        val panel = await("the chat panel") {
            chat.findViewById<RecyclerView>(R.id.conversation_more_recyclerx)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val position = (panel.adapter as BindingAdapter).u!!.indexOfFirst { (it as HeaderItem).headerType == type }
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        panel.layout(0, 0, 1080, panel.measuredHeight)
        panel.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.recycler_item_conversation_module_more).performClick()
    }

    @Test
    fun aVideoCallFromAOneToOneChatRingsTheFriend() {
        CallKit.signIn()
        val friend = CallKit.Peer()

        tapPanelItem(friend.pubkey, "video_call")

        val screen = CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))
        assertEquals(friend.pubkey, screen.pubkey)
        assertEquals(true, friend.awaitCmd("NotifyCreateCall").getJSONObject("data").getBoolean("is_video"))
    }

    @Test
    fun aSecondCallCannotStartWhileOneIsActive() {
        CallKit.signIn()
        val friend = CallKit.Peer()
        MossSdk.activeSession = Pair("someone", "room")

        tapPanelItem(friend.pubkey, "voice_call")

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_call_toast_feature_block), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
