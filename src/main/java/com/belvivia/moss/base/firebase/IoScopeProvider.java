package com.belvivia.moss.base.firebase;

import kotlin.Lazy;

import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.s0_2;

import kotlin.jvm.functions.Function0;

/**
 * Gives a coroutine scope on the IO dispatcher; each call builds a new scope.
 */
public final class IoScopeProvider implements Function0 {
    @Override
    public final Object invoke() {
        Lazy scopeLazy = FirebaseManager.scope;
        kotlinx.coroutines.scheduling.d_2 dispatcher = l1_2.a;
        return s0_2.a(kotlinx.coroutines.scheduling.c_2.b);
    }
}
