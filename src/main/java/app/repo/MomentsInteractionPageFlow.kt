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
 * Get a flow of moment interaction items before a given time.
 */
suspend fun MomentsInteractionPageFlow(
    collector: FlowCollector<List<MomentsInteraction>>,
    repo: MomentsInteractionRepository,
    beforeTime: Long
) {
    // A failure of the query is logged and rethrown as a DBException and nothing is emitted; what the
    // collector throws from emit (first()'s abort, its own error) passes through unchanged.
    var emitting = false
    try {
        val list = with(DB.db) {
            val fields = DBMomentsInteraction.allFields()
            val insertedAt = DBMomentsInteraction.insertedAt
            // Reads at most 20 rows inserted strictly before beforeTime, newest first, so the last
            // item's insertedAt can be passed as the next beforeTime.
            val interactions = J(
                fields,
                "moments_interaction",
                insertedAt.r(11, beforeTime),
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
        // When the coroutine is already cancelled the error is swallowed, so cancellation is not
        // turned into a DBException.
        if (currentCoroutineContext().isActive) {
            throw DBException(isWcdbError, -1, e.toString())
        }
    }
}
