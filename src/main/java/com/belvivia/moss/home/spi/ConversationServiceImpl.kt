/*
 * Builds a conversation screen flagged as a text size example and then applies a chosen text size
 * to its messages. Each read of the fragment property creates a new fragment and replaces the
 * stored one, so rendering and teardown act only on the latest one; before the first read or after
 * onDestroy, both do nothing.
 */
package com.belvivia.moss.home.spi

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belvivia.moss.home.conversation.ConversationFragment
import com.xiaojinzi.component.anno.ServiceAnno
import app.textsize.TextSizeExampleView

@ServiceAnno(TextSizeExampleView::class)
class ConversationServiceImpl : TextSizeExampleView {

    private var conversationFragment: ConversationFragment? = null

    /**
     * This is a getter, not a cached value: two reads give two different fragments.
     */
    override val textSizeExampleConversationFragment: Fragment
        get() = ConversationFragment().apply {
            arguments = Bundle().apply {
                putString("pubkey", "example")
                putBoolean("isTextSizeExample", true)
            }
            conversationFragment = this
        }

    override fun onDestroy() {
        conversationFragment?.onDestroy()
        conversationFragment = null
    }

    override fun renderTextSizeConversation(textSize: Float) {
        conversationFragment?.messageAdapter?.let {
            it.textSize = textSize
            val adapter = it.adapter
            // A null model list counts as zero items and gives an empty range; with 5 models,
            // items 0 to 4 are redrawn at the new size.
            val itemCount = adapter.models?.size ?: 0
            adapter.notifyItemRangeChanged(0, itemCount)
        }
    }


}
