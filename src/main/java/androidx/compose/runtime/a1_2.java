/*
 * Adapts a stored composable call to a Function2 of composer and changed flags. The kind chooses
 * between b1_2.a with one r5_2, b1_2.b with an r5_2 array, or a g_2 lambda given the extra object.
 * The incoming changed argument is unboxed but ignored, and the stored c supplies the flags
 * instead. Each path returns Unit.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class a1_2 implements Function2 {
    public final int a;
    public final Object d;
    public final Object b;
    public final int c;

    /**
     * Parameters map out of order: target goes to d, changed to c, kind to a, and extra to b.
     */
    public a1_2(Object target, int changed, int kind, Object extra) {
        a = kind;
        d = target;
        b = extra;
        c = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (a) {
            case 0:
                {
                    r5_2 provided = (r5_2) this.d;
                    Function2 content = (Function2) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    b1_2.a(provided, content, composer, x5_2.a(c | 1));
                    break;
                }
            case 1:
                {
                    r5_2[] provided = (r5_2[]) this.d;
                    Function2 content = (Function2) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    b1_2.b(provided, content, composer, x5_2.a(c | 1));
                    break;
                }
            default:
                {
                    androidx.compose.runtime.internal.g_2 lambda = (androidx.compose.runtime.internal.g_2) this.d;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here bit 0 is set after x5_2.a rather than before. For c = 4 this passes
                    // x5_2.a(4) | 1, whereas cases 0 and 1 pass x5_2.a(5).
                    int flags = x5_2.a(c) | 1;
                    lambda.b(this.b, composer, flags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
