/*
 * Collects BurnRes values from a flow and passes each value's results to
 * BurnManager.syncBurnStatus.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.BurnRes
import kotlinx.coroutines.flow.FlowCollector

internal object BurnResultCollector : FlowCollector<BurnRes> {

    override suspend fun emit(r: BurnRes) {
        BurnManager.syncBurnStatus(r.results)
    }
}
