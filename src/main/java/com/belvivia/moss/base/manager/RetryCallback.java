/*
 * Handles the Boolean outcome of the history sync step at a given index. True moves
 * HistorySyncManager on with runTaskAt(index + 1); false launches relayHistoryFetchCoroutine for
 * the same index in the manager's scope. For index 2, true runs task 3 and false launches the
 * fetch with 2. A null argument fails when unboxed.
 */
package com.belvivia.moss.base.manager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RetryCallback implements Function1 {
    public final ArrayList $argList;
    public final int $index;

    public RetryCallback(int i, ArrayList arrayList) {
        this.$argList = arrayList;
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ArrayList arrayList = this.$argList;
        int i = this.$index;
        if (booleanValue) {
            HistorySyncManager.INSTANCE.runTaskAt(i + 1, arrayList);
        } else {
            BuildersKt.launch(HistorySyncManager.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> RelayHistoryFetchCoroutineKt.relayHistoryFetchCoroutine(arrayList, i, continuation));
        }
        return Unit.INSTANCE;
    }
}
