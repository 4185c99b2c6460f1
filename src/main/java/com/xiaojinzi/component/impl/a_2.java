/*
 * Runnable with an int selector and two untyped arguments, which it casts and passes to one of
 * three static router or navigator calls.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.support.NavigationDisposable;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts happen only here, so arguments that do not match the selector fail with
        // ClassCastException when run, not when built.
        switch (this.a) {
            case 0:
                NavigatorImpl.d((NavigationDisposable.NavigationDisposableProxy) this.b, (f_2) this.c);
                return;
            case 1:
                RouterUtil.c((BiCallback) this.b, (ActivityResultRouterResult) this.c);
                return;
            default:
                RouterUtil.b((Callback) this.b, (RouterResult) this.c);
                return;
        }
    }
}
