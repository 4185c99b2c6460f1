/*
 * Collects a flow by casting each value to BurnRes, resolving rumor ids for its results through
 * BurnManager, then handing those results to dealRet.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.BurnDataRes
import com.belvivia.moss.sdk.model.res.BurnRes
import kotlinx.coroutines.flow.FlowCollector

internal class CreateMomentsViewModel<T>(val dealRet: (List<BurnDataRes>) -> Unit) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val res = value as BurnRes
        val results = res.results
        BurnManager.resolveRumorIds(results)
        dealRet.invoke(results)
    }
}
