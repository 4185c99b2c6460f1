/*
 * Keeps a floating date header in step with scrolling. On each scroll it hides the header, then
 * finds the model at the first visible position. Unless that row is a date separator, it shows the
 * formatted creation date of the row's conversation. The fragment's binding and adapter models are
 * read directly, so both must be ready before scrolling starts.
 */
package com.belvivia.moss.home.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.sdk.util.TimeUtils

class DateHeaderScrollListener(private val fragment: TeamConversationFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.findLastVisibleItemPosition()
        val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        ViewUtils.hide(fragment.binding.dateHeader)
        fragment.adapter?.adapter?.models?.onEachIndexed { idx, item ->
            if (idx == first) {
                // A date separator at the top leaves the header hidden, and an empty formatted
                // date also keeps it hidden.
                if (item !is DateConversationMessage) {
                    fragment.binding.dateHeader.text =
                        TimeUtils.messageDate((item as IConversationMessage).conversation.createdAt)
                    if (fragment.binding.dateHeader.text.isNotEmpty()) {
                        ViewUtils.show(fragment.binding.dateHeader)
                    }
                }
            }
        }
    }
}
