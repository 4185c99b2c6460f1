package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ContactListFlow(
    private val repo: ContactRepo,
) {
    suspend fun invokeSuspend(collector: FlowCollector<List<ContactItemDto>>) {
        try {
            // A failed query is logged and yields an empty list
            val contacts = try {
                // Joins keep only contacts with an unblocked, undeleted relationship, grouped per
                // pubkey and sorted by latin name.
                BaseRepo.queryList(
                    "SELECT c.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM  contact AS c LEFT JOIN user_metadata AS um ON c.pubkey = um.pubkey JOIN contact_relation_ship AS cr ON cr.target_key = c.pubkey AND cr.blocked = false AND cr.deleted = false GROUP BY c.pubkey ORDER BY c.name_latin",
                    DBContactItemDto.allFields(),
                )
            } catch (t: Throwable) {
                L.e(t)
                if (MossSdk.isDebug) {
                    Toaster.show("DBException: ${t.message}")
                }
                null
            }
            // The query failing inside yields an empty list rather than an error, so collectors
            // always get one emission.
            collector.emit(contacts ?: emptyList())
        } catch (t: Throwable) {
            L.e(t)
            if (MossSdk.isDebug) {
                Toaster.show("DBException: ${t.message}")
            }
            // The outer catch only covers emit failures; a cancellation or a collector that has
            // what it needs (first()) passes through, anything else is rethrown as DBException.
            if (t is CancellationException) throw t
            if (coroutineContext.isActive) {
                throw DBException(t is WCDBException, -1, t.toString())
            }
        }
    }
}
