/*
 * Wraps a Function0 and chooses by kind how to call it. Kinds 0 and 1 run the delegate and return
 * Unit. Any other kind expects a List and turns an SSLPeerUnverifiedException from the delegate
 * into an empty list.
 */
package com.belvivia.moss.base.manager;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ListResultGuard implements Function0 {
    public final Function0 delegate;
    public final int kind;

    public ListResultGuard(int kind, Function0 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                Object obj;
                Function0 it = this.delegate;
                try {
                    // the delegate may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A result that is not a List throws ClassCastException, which the catch does
                    // not handle.
                    obj = (List) it.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    obj = EmptyList.INSTANCE;
                }
                return obj;
        }
    }
}
