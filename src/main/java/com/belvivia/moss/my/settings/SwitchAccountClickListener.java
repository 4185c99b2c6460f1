/*
 * Handles the two buttons of the account deletion prompt from one listener class, branching on the
 * kind given at construction. Both branches end by dismissing the dialog.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvivia.moss.sdk.model.req.account.User;


/**
 * With kind equal to 0 this clears the selected account's database and then closes. Any other value
 * only closes.
 */
public final class SwitchAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountDeletionPromptDialog dialog;

    public SwitchAccountClickListener(AccountDeletionPromptDialog accountDeletionPromptDialog, int kind) {
        this.kind = kind;
        this.dialog = accountDeletionPromptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AccountDeletionPromptDialog accountDeletionPromptDialog = this.dialog;
        switch (kind) {
            case 0:
                AccountSwitchListener accountSwitchListener = accountDeletionPromptDialog.adapter;
                // Clearing needs both the dialog's adapter and its user. If either is null the
                // clearing is skipped, but the dialog still closes.
                if (accountSwitchListener != null) {
                    User user = accountDeletionPromptDialog.user;
                    if (user != null) {
                        SwitchAccountActivity switchAccountActivity = accountSwitchListener.activity;
                        // The clearing is handed the switch account screen held by the adapter
                        // rather than the dialog, which is dismissed right after.
                        ClearAccountDatabaseCoroutineKt.clearAccountDatabaseCoroutine(switchAccountActivity, user);
                    }
                }
                accountDeletionPromptDialog.dismiss();
                return;
            default:
                accountDeletionPromptDialog.dismiss();
                return;
        }
    }
}
