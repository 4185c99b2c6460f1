/*
 * Builds a cold flow that emits every contact as one list, each joined with its user metadata and
 * ordered by name_latin. Failures are logged, shown in debug builds, and surfaced as a
 * DBException. The error path matches the single-contact query.
 */
package app.repo

import androidx.databinding.UiHelpers
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun ContactRepo.contactSearchFlow(): Flow<List<ContactItemDto>> = flow {
    try {
        // Grouping by c.pubkey collapses duplicate metadata rows while keeping each contact that
        // lacks metadata as its own row, with its own pubkey.
        val data = BaseRepo.queryList(
            "SELECT c.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM  contact" +
                    " AS c LEFT JOIN user_metadata AS um ON c.pubkey = um.pubkey GROUP BY c.pubkey ORDER BY c.name_latin",
            DBContactItemDto.allFields()
        )
        // emit sits inside the try, so an exception thrown by the collector while handling the
        // list is also caught below and rewrapped as a DBException.
        emit(data)
    } catch (failure: Throwable) {
        L.e(failure)
        if (MossSdk.isDebug) {
            UiHelpers.showError(failure, StringBuilder("DBException: "))
        }
        val isWcdbError = failure is WCDBException
        if (coroutineContext.isActive) {
            throw DBException(isWcdbError, -1, failure.toString())
        }
    }
}.catch { failure ->
    L.e(failure.toString())
    // A DBException is rethrown even after cancellation. Only other failures depend on isActive,
    // which differs from the single-contact flow.
    if (failure is DBException) {
        throw failure
    }
    if (coroutineContext.isActive) {
        throw DBException(false, -1, failure.toString())
    }
}
