/*
 * Chains two closes before running a callback. When a mode 0 callback fires, it closes the object
 * from DB.getSearchDb() with a mode 1 callback that carries the same action. That mode 1 callback
 * calls DB.INSTANCE.resetToDefaultDb and only then invokes the action.
 */
package com.belvivia.moss.sdk.repo;

import com.belvivia.moss.sdk.util.L;
import com.tencent.wcdb.core.Database;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DatabaseCloseCallback implements Database.CloseCallBack {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Function0 action;

    public /* synthetic */ DatabaseCloseCallback(int i, Function0 callback2) {
        this.mode = i;
        this.action = callback2;
    }

    @Override // com.tencent.wcdb.core.Database.CloseCallBack
    public final void onClose() {
        switch (this.mode) {
            case 0:
                L.i("DB close callback");
                DB.getSearchDb().close(new DatabaseCloseCallback(1, this.action));
                return;
            default:
                L.i("DB search close callback");
                DB.INSTANCE.resetToDefaultDb();
                L.i("DB releaseDB onSuccess");
                this.action.invoke();
                return;
        }
    }
}
