package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.error.ignore.NavigationCancelException;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose selector picks the target: 0 runs the cancel-exception path, every other value
 * runs the NavigatorImpl path.
 */
public final class f_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // The cast types of b and c must match selector 0, or invoke throws
                // ClassCastException.
                return NavigatorImpl$navigate$1.g((NavigationCancelException) this.b, (Callback) this.c);
            default:
                return NavigatorImpl.c((NavigatorImpl) this.b, (BiCallback) this.c);
        }
    }
}
