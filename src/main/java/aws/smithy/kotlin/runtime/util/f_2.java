package aws.smithy.kotlin.runtime.util;

import kotlin.jvm.functions.Function0;

/**
 * The mode value passed in is stored, but both branches of invoke() behave the same.
 */
public final class f_2 implements Function0 {
    public final int a;
    public final g_2 b;

    public f_2(g_2 source, int i) {
        this.a = i;
        this.b = source;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Builds a fresh OnBindRowBinder(22) on every call and passes the result of e.a to c.
                return this.b.c.invoke(this.b.e.a(new aws.smithy.kotlin.runtime.client.OnBindRowBinder(22)));
            default:
                return this.b.c.invoke(this.b.e.a(new aws.smithy.kotlin.runtime.client.OnBindRowBinder(22)));
        }
    }
}
