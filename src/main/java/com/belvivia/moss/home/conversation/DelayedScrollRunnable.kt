/*
 * When run, schedules an UnreadBadgeUpdater on the fragment's message list 200 ms later, passing
 * it the fragment and the unread-count listener.
 */
package com.belvivia.moss.home.conversation

import androidx.recyclerview.widget.RecyclerView

internal class DelayedScrollRunnable(
    recyclerView: RecyclerView,
    private val fragment: ConversationFragment,
    private val callback: UnreadCountScrollListener,
) : Runnable {
    override fun run() {
        val view = fragment.binding.mentionList
        // postDelayed queues the updater on the view's handler, so it runs on the main thread
        // after the delay.
        view.postDelayed(
            UnreadBadgeUpdater(
                fragment,
                callback,
            ),
            200,
        )
    }
}
