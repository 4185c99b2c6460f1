/*
 * Runs one relationship lookup for the owner and contact pubkeys and emits its result, which may
 * be null, to the collector. Any failure, including one thrown downstream by emit, is logged and
 * rethrown as a DBException.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ContactRelationshipQueryFlow(
    private val repo: ContactRelationshipRepository,
    private val ownerPubkey: String?,
    private val contactPubkey: String?
) {
    suspend fun collect(collector: FlowCollector<ContactRelationship?>) {
        try {
            collector.emit(repo.getRelationship(ownerPubkey, contactPubkey))
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                L.e("DBException: $e")
            }
            // The DBException's first argument is true only for a WCDBException.
            val isBusy = e is WCDBException
            if (coroutineContext.isActive) {
                throw DBException(isBusy, -1, e.toString())
            }
        }
    }
}
