/*
 * Shows one conversation: msgId, pubkey and type arrive from the intent extras, and onCreate adds
 * either a team fragment or a conversation fragment into a FrameLayout built in code. The
 * container id set in createBinding is the same id the fragment transaction targets, so the two
 * must stay in step. While MessageMenus holds a text selection, each touch-down outside the
 * selection's host view hides it before normal dispatch continues.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.view.MotionEvent
import androidx.core.graphics.Insets
import androidx.viewbinding.ViewBinding
import app.ui.binding.FrameBinding
import android.widget.FrameLayout
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.home.util.MessageMenus
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import base.BaseActivity
import orzs.faawt.ckj_20260322175801.R

@RouterAnno(path = "/")
class ConversationActivity : BaseActivity<FrameBinding>() {

    @AttrValueAutowiredAnno
    var msgId: String? = null

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * Defaults to the private room value, so only an explicit team value in the extras switches to
     * the team fragment.
     */
    @AttrValueAutowiredAnno
    var type: Int = ConversationRoomType.PRIVATE.value

    override fun createBinding(): ViewBinding {
        // The id lets onCreate add fragments into this view; the same view is passed as both
        // binding arguments.
        val root = FrameLayout(this).apply { id = R.id.conversation_activity_root }
        return FrameBinding(root, root)
    }

    // Hides the text selection when a touch starts outside the selected view.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        MessageMenus.selectText.let { selectText ->
            if (selectText != null && ev.action == MotionEvent.ACTION_DOWN) {
                val view = selectText.hostView
                val local = IntArray(2) { 0 }
                view.getLocationInWindow(local)
                val ltx = local[0]
                val lty = local[1]
                val rbx = local[0] + view.width
                val rby = local[1] + view.height
                // The bounds are exclusive, so a touch exactly on an edge counts as outside. For a
                // view at (100, 200) sized 300 by 50, rawX 100 hides the selection, while rawX 101
                // with rawY 220 keeps it.
                if (ev.rawX > ltx && ev.rawX < rbx
                    && ev.rawY > lty && ev.rawY < rby
                ) {
                    // A touch inside the selected view keeps the selection.
                } else {
                    selectText.hide()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Keeps left, top and right and zeroes the bottom; for example (0, 80, 0, 120) becomes (0,
        // 80, 0, 0).
        return Insets.of(
            insets.left,
            insets.top,
            insets.right,
            0
        )
    }


    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        supportFragmentManager.beginTransaction().apply {

            // A team room gets a fragment with no arguments; every other type value passes pubkey,
            // msgId and type under the keys ConversationFragment_Inject reads.
            if (type == ConversationRoomType.TEAM.value) {
                val teamConversationFragment = TeamConversationFragment()
                add(R.id.conversation_activity_root, teamConversationFragment)
            } else {
                val conversationFragment = ConversationFragment()
                val bundle = Bundle().apply {
                    putString("pubkey", pubkey)
                    putString("msgId", msgId)
                    putInt("type", type)
                }
                conversationFragment.arguments = bundle
                add(R.id.conversation_activity_root, conversationFragment)
            }

        }.commit()
    }
}
