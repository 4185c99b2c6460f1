/*
 * Chains two steps for removing an account through one Function0 class. Constructor argument order
 * picks the kind: (fragment, user) gives kind 0, and (user, fragment) gives kind 1. Kind 1 asks DB
 * to remove the database for the user's public and secret key. It passes a kind 0 instance built
 * from the same fragment and user as the follow-up. Kind 0 then starts the deletion coroutine in
 * the fragment's lifecycle scope.
 */
package com.belvivia.moss.my.settings;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvivia.moss.home.adapter.HomeAdapterActions;
import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.repo.DB;
import com.tencent.wcdb.core.Database;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class AccountSwitchAction implements Function0 {
    public final int kind;
    public final DeleteAccountPopUpFragment host;
    public final User user;

    public AccountSwitchAction(DeleteAccountPopUpFragment deleteAccountPopUpFragment, User user) {
        // The two overloads differ only in parameter order, and that order alone fixes kind.
        this.kind = 0;
        this.host = deleteAccountPopUpFragment;
        this.user = user;
    }

    public AccountSwitchAction(User user, DeleteAccountPopUpFragment deleteAccountPopUpFragment) {
        this.kind = 1;
        this.user = user;
        this.host = deleteAccountPopUpFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The lifecycle scope ties the coroutine to the host fragment, so it is cancelled
                // when that fragment's lifecycle is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.host);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                DeleteAccountCoroutineKt.DeleteAccountCoroutine(scope, this.user, this.host);
                return Unit.INSTANCE;
            default:
                Database database = DB.INSTANCE.getDb();
                // The removal is given a new action with kind set to 0 as its follow-up, so deletion
                // runs after the database is removed.
                DB.INSTANCE.removeDb(this.user.getPubkey(), this.user.getSecretKey(), (kotlin.jvm.functions.Function1) new HomeAdapterActions(11), new AccountSwitchAction(this.host, this.user));
                return Unit.INSTANCE;
        }
    }
}
