/*
 * Back-press handler for the square screen. It saves the input draft, clears the moments cache
 * and, for the square feed only, stores the cursor, scroll position, header and page items. It
 * then finishes the activity.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import moments.repository.MomentsCacheStore
import com.belvivia.moss.base.model.MomentsSquareConfig

class SquareBackCallback(
    private val activity: MomentsSquareActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val _activity = activity
        val content = _activity.binding.etMoments.text
        // Drafts are keyed by source, or by "square" when source is null. Empty or null input
        // removes the stored draft rather than saving an empty one.
        if (content == null || content.isEmpty()) {
            MomentsCacheStore.draftTexts.run {
                if (containsKey(_activity.source ?: "square")) {
                    remove(_activity.source ?: "square")
                }
            }
        } else {
            MomentsCacheStore.draftTexts.put(_activity.source ?: "square", content.toString())
        }
        MomentsCacheStore.momentsCache.clear()
        // Only the square feed, where source is null, schedules its config with the current time
        // and writes the adapter's models to the page cache.
        if (_activity.source == null) {
            // -1 is recorded as the position when the layout manager is not a LinearLayoutManager.
            val layoutManager = _activity.binding.rvMoments.layoutManager as? LinearLayoutManager
            MomentsCacheStore.scheduleSquareConfig(
                MomentsSquareConfig(
                    _activity.source,
                    _activity.squareCursor,
                    layoutManager?.findFirstVisibleItemPosition() ?: -1,
                    _activity.headerData
                ),
                System.currentTimeMillis()
            )
            _activity.adapter?.adapter?.models?.let {
                MomentsCacheStore.writeSquarePageCache(it)
            }
        }

        // Called last, so every cache write above happens before the activity finishes.
        _activity.finish()
    }
}
