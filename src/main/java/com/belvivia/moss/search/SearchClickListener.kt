/*
 * Handles the back and cancel buttons. An index equal to defaultMode presses back once on this
 * screen. Any other index presses back on every registered screen that shares this activity's
 * traceId and removes each one from the registry.
 */
package com.belvivia.moss.search

import android.view.View
import app.registry.ActiveSearchRegistry

class SearchClickListener(private val activity: SearchActivity, private val index: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            SearchActivity.defaultMode -> {
                activity.onBackPressed()
            }
            else -> {
                // 关闭同一 traceId 下的所有搜索页
                val traceId = activity.traceId
                val iterator = ActiveSearchRegistry.activities.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.traceId == traceId) {
                        item.onBackPressed()
                        // Removal goes through the iterator, so the registry can be changed safely
                        // while it is being walked.
                        iterator.remove()
                    }
                }
            }
        }
    }
}
