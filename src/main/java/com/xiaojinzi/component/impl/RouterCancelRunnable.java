/*
 * Runnable that hands a router request and its cancel callback to one of two RouterUtil static
 * methods, picked by the selector in a.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.support.OnRouterCancel;

public final class RouterCancelRunnable implements Runnable {
    public final int a;
    public final RouterRequest b;
    public final OnRouterCancel c;

    public RouterCancelRunnable(RouterRequest routerRequest, OnRouterCancel onRouterCancel, int i) {
        this.a = i;
        this.b = routerRequest;
        this.c = onRouterCancel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls d; every other value calls e.
        switch (this.a) {
            case 0:
                RouterUtil.d(this.b, this.c);
                return;
            default:
                RouterUtil.e(this.b, this.c);
                return;
        }
    }
}
