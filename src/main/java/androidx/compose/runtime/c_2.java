/*
 * Supplies a value chosen by kind. Kind 0 returns n1_2.a when Looper.getMainLooper() is non-null
 * and j2_2.a when it returns null. Any other kind reports an error through o0_2.d and then throws.
 */
package androidx.compose.runtime;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final int a;

    public c_2(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                {
                    kotlin.l0_2 lazyClock = d_2.a;
                    return Looper.getMainLooper() != null ? n1_2.a : j2_2.a;
                }
            default:
                {
                    o0_2.d("Unexpected call to default provider");
                    throw new kotlin.g0_2();
                }
        }
    }
}
