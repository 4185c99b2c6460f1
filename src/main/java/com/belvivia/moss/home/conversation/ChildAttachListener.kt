/*
 * Passes a message row's adapter position to the fragment's burn handling when the row leaves the
 * window while the user is dragging the list; attach events are ignored.
 */
package com.belvivia.moss.home.conversation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ChildAttachListener(
    private val fragment: ConversationFragment,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val recyclerView = fragment.binding.mentionList
        // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer bound to the
        // adapter, and that value is passed on unchanged.
        val position = recyclerView.getChildAdapterPosition(view)
        // Only items the user drags out of view are handed over
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.addBurnMessage(position)
        }
    }
}
