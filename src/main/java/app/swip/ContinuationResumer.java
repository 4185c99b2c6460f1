/*
 * Two-argument callback that resumes a waiting coroutine with a Pair of the Boolean result and the
 * Exception, then returns Unit. Arguments of other types fail the casts with ClassCastException,
 * while null passes through unchanged.
 */
package app.swip;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function2;

public final class ContinuationResumer implements Function2 {
    public final CancellableContinuation resumer;

    public ContinuationResumer(CancellableContinuation resumer) {
        this.resumer = resumer;
    }

    @Override
    public final Object invoke(Object result, Object exception) {
        resumer.resumeWith(new Pair<>((Boolean) result, (Exception) exception));
        return Unit.INSTANCE;
    }
}
