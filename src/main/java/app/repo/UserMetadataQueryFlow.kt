/*
 * Builds a cold flow that reads the first user_metadata row matching a pubkey and emits it once.
 * Failures are logged, shown in debug builds, and surfaced as a DBException that records whether
 * WCDB raised them.
 */
package app.repo

import androidx.databinding.UiHelpers
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun UserMetadataRepo.userMetadataQueryFlow(pubkey: String) = flow {
    try {
        // The match is built as a WCDB condition expression, not by concatenating SQL text.
        val sql = DBUserMetadata.pubkey.eq(pubkey)
        // When no row matches, WCDB's getFirstObject returns null, and that null is emitted rather
        // than treated as an error.
        val data = DB.getDb().getFirstObject(DBUserMetadata.allFields(), "user_metadata", sql)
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
    // A DBException is rethrown regardless of cancellation. Other failures are wrapped only while
    // the coroutine is active.
    if (failure is DBException) {
        throw failure
    }
    if (coroutineContext.isActive) {
        throw DBException(false, -1, failure.toString())
    }
}
