/*
 * Function0 that calls one of seven static RouterRequestBuilderImpl methods on the stored action,
 * picked by a, and returns that call's result.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.support.Action;

import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0 {
    public final int a;
    public final Action b;

    public g_2(Action action, int i) {
        this.a = i;
        this.b = action;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 each map to their own method; for example, 4 calls a. The value 6,
        // negatives and any larger value all fall to d.
        switch (this.a) {
            case 0:
                return RouterRequestBuilderImpl.b(this.b);
            case 1:
                return RouterRequestBuilderImpl.f(this.b);
            case 2:
                return RouterRequestBuilderImpl.g(this.b);
            case 3:
                return RouterRequestBuilderImpl.c(this.b);
            case 4:
                return RouterRequestBuilderImpl.a(this.b);
            case 5:
                return RouterRequestBuilderImpl.e(this.b);
            default:
                return RouterRequestBuilderImpl.d(this.b);
        }
    }
}
