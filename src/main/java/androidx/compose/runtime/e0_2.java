/*
 * Runs an action chosen by kind. Kinds 0 and 1 both return S() of an h0_2 target, and any other
 * kind resumes a continuation taken from an a6_2 recomposer.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class e0_2 implements Function0 {
    public final int a;
    public final Object b;

    public e0_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ((h0_2) this.b).S();
            case 1:
                return ((h0_2) this.b).S();
            default:
                {
                    a6_2 recomposer = (a6_2) this.b;
                    kotlinx.coroutines.p_2 continuation;
                    // y() runs under the recomposer.b lock even when the state check below then
                    // throws, so its effects happen before that exception.
                    synchronized (recomposer.b) {
                        continuation = recomposer.y();
                        // States ordered at or before ShuttingDown make the awaiter fail with an
                        // exception built by x1_2.a.
                        if (((a6_2.e_2) recomposer.u.getValue()).compareTo(a6_2.e_2.ShuttingDown) <= 0) {
                            throw kotlinx.coroutines.x1_2.a("Recomposer shutdown; frame clock awaiter will never resume",
                                    recomposer.d);
                        }
                    }
                    // Resumption happens after the lock is released, so resumed code does not run
                    // while recomposer.b is held. A null continuation means there is nothing to
                    // resume.
                    if (continuation != null) {
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        ((kotlinx.coroutines.r_2) continuation).resumeWith(unit);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
