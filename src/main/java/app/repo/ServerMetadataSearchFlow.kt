/*
 * Emits once the server_metadata rows of one language and type, shaped as SearchContact items.
 * Failures are logged and, while the coroutine is active, rethrown as DBException.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ServerMetadataSearchFlow(
    private val repo: ServerMetadataRepo,
    private val lang: String,
    private val type: String
) {
    fun searchByType(): Flow<List<SearchContact>?> = flow {
        try {
            // lang has its quotes doubled, and type is trimmed and parsed, so " 3 " queries type
            // 3, while a non-numeric type throws inside the try and becomes DBException(false,
            // ...). The constant columns give every row empty aliases and a null group_id.
            val list = BaseRepo.queryList(
                "SELECT sm.id,sm.name,'' AS alias,'' AS group_alias,null AS group_id,sm.type as type " +
                        "FROM server_metadata AS sm WHERE sm.lang = '${lang.replace("'", "''")}' AND sm.type = ${type.trim().toLong()}",
                DBSearchContact.allBindingFields()
            )
            emit(list)
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
            }
            if (currentCoroutineContext().isActive) {
                throw DBException(e is WCDBException, -1, e.toString())
            }
        }
    }
}
