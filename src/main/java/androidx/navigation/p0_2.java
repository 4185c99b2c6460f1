/*
 * Dispatches on the int a to one of three actions on the held object b, cast to q0_2 for cases 0
 * and 1 and to m0_2 otherwise.
 */
package androidx.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class p0_2 implements Function0 {

    public final int a;

    public final Object b;


    public p0_2(Object object, int caseId) {
        this.a = caseId;
        this.b = object;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                q0_2 navBackState = (q0_2) this.b;
                // True only when g is set and a() exceeds one: a() of 2 gives true, 1 gives false.
                navBackState.f.i(navBackState.g && navBackState.a() > 1);
                return Unit.INSTANCE;
            }

            case 1: {
                q0_2 navBackState = (q0_2) this.b;
                return new t2_2(navBackState.a, navBackState.b.t);
            }

            default:
                return ((m0_2) this.b).h.b();
        }
    }
}
