/*
 * Reads moments_interaction rows through J on DB.db, with a condition built from insertedAt,
 * afterTime and beforeTime, and emits the resulting list once. Query failures are logged and
 * rethrown as DBException. Failures during the emit pass through unchanged.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.DBMomentsInteraction
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import com.tencent.wcdb.winq.Order
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Get a flow of new moment interaction items between two time points.
 */
suspend fun MomentsInteractionNewFlow(
    collector: FlowCollector<List<MomentsInteraction>>,
    repo: MomentsInteractionRepository,
    afterTime: Long,
    beforeTime: Long
) {
    // emitting separates the two failure sources. It turns true only after the query has returned,
    // so the catch wraps query errors but rethrows anything from emit unchanged, such as the
    // collector's abort or its own exception.
    var emitting = false
    try {
        val list = with(DB.db) {
            val fields = DBMomentsInteraction.allFields()
            val insertedAt = DBMomentsInteraction.insertedAt
            val interactions = J(
                fields,
                "moments_interaction",
                insertedAt.r(13, afterTime)
                    .q(insertedAt.r(11, beforeTime)),
                insertedAt.W(Order.Desc),
                20L
            )
            interactions
        }
        emitting = true
        collector.emit(list)
    } catch (e: Throwable) {
        if (emitting) throw e
        L.e(e)
        if (MossSdk.debug) {
            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        val isWcdbError = e is WCDBException
        // When the coroutine is inactive, no DBException is thrown and the function just returns.
        if (currentCoroutineContext().isActive) {
            throw DBException(isWcdbError, -1, e.toString())
        }
    }
}
