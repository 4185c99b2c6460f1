/*
 * Returns a new IO-dispatcher coroutine scope on each call, each with its own Job, so cancelling
 * one leaves the others running.
 */
package com.belvivia.moss.base.firebase;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

public final class IoScopeProvider implements Function0 {
    @Override
    public final Object invoke() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
