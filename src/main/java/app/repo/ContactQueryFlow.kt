/*
 * Builds a cold flow that looks up one contact by pubkey, joins in its user metadata, and emits it
 * once. Query failures are logged, shown in debug builds, and converted to a DBException that
 * records whether WCDB raised them.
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

fun ContactRepo.contactQueryFlow(pubkey: String): Flow<ContactItemDto> = flow {
    val data: ContactItemDto
    try {
        // Quotes are doubled so the key stays inside the SQL string literal
        data = BaseRepo.queryObject(
            "SELECT c.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin" +
                    " FROM contact AS c LEFT JOIN user_metadata AS um ON c.pubkey = um.pubkey WHERE c.pubkey = '${pubkey.replace("'", "''")}' ORDER BY c.name_latin",
            DBContactItemDto.allFields()
        ) as ContactItemDto
    } catch (failure: Throwable) {
        L.e(failure)
        if (MossSdk.isDebug) {
            UiHelpers.showError(failure, StringBuilder("DBException: "))
        }
        // The flag is true only when WCDB itself failed. A failed cast to ContactItemDto gives
        // false.
        val isWcdbError = failure is WCDBException
        // If the collector is already cancelled, nothing is thrown and the flow ends without
        // emitting.
        if (coroutineContext.isActive) {
            throw DBException(isWcdbError, -1, failure.toString())
        }
        // This return is required because data stays unassigned on this path, so emit must not
        // run.
        return@flow
    }
    emit(data)
}.catch { failure ->
    L.e(failure.toString())
    if (coroutineContext.isActive) {
        // An existing DBException passes through unchanged, keeping its WCDB flag. Other failures
        // get false and code -1.
        throw if (failure is DBException) failure else DBException(false, -1, failure.toString())
    }
}
