/*
 * Function0 returning a Boolean test on buffer b. Field a selects which counter of b.c is compared
 * against the limit c, and which of b's own checks must be false.
 */
package aws.smithy.kotlin.runtime.io;

import kotlin.jvm.functions.Function0;

public final class y_2 implements Function0 {
    public final int a;
    public final e0_2 b;
    public final int c;

    public y_2(e0_2 buffer, int i, int i2) {
        this.a = i2;
        this.b = buffer;
        this.c = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return this.b.c.c < this.c && !this.b.z();
            default:
                return this.b.c.b < this.c && !this.b.a();
        }
    }
}
