package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun safeFlowCallErrorHandler(throwable: Throwable) {

    L.e(throwable.toString())
    // A DBException is rethrown unchanged. Other errors are wrapped while active. After
    // cancellation the error is only logged.
    if (currentCoroutineContext().isActive) {
        throw if (throwable is DBException) throwable else DBException(false, -1, throwable.toString())
    }
}
