package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Emits the contact's tags once, with every query failure logged and rethrown as DBException while the
 * collector is still active. Once cancelled, the error is swallowed.
 */
suspend fun FlowCollector<List<String>>.queryTagsSafeFlow(repo: ContactTagRepo, contactId: String) {
    val tags: List<String>
    try {
        tags = repo.getTags(contactId)
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.isDebug) {
            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        // If the coroutine is already cancelled, nothing is thrown, so the flow just completes
        // without emitting.
        if (coroutineContext.isActive) {
            throw DBException(e is WCDBException, -1, e.toString())
        }
        return
    }
    emit(tags)
}
