/*
 * Builds adapter items from each MomentsPostData with MomentsUtil.buildPostItems and appends them
 * to the activity's adapter.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

class MomentsPostCollector(
    private val activity: MomentsSquareActivity
) : FlowCollector<MomentsPostData> {
    override suspend fun emit(value: MomentsPostData) {
                        val items = MomentsUtil.buildPostItems(value)
                        // Empty results are skipped, and a null adapter drops the items.
                        if (items.isNotEmpty()) {
                            activity.adapter?.addItems(items)
                        }
    }
}
