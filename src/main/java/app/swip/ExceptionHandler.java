/*
 * Coroutine exception handler that reports each uncaught exception to the imported errorHandle
 * function, tagged COROUTINE_EXCEPTION. Only the throwable's message is passed, so the exception
 * type and stack trace are not forwarded, and a throwable with no message sends null. The key
 * given to the constructor identifies this element within a CoroutineContext.
 */
package app.swip;

import com.dortevo.swipsdk.util.exception.SwipInternalExceptionKt;
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        SwipInternalExceptionKt.errorHandle(
                SwipInternalExceptionType.COROUTINE_EXCEPTION,
                throwable.getMessage()
        );
    }

    public ExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
