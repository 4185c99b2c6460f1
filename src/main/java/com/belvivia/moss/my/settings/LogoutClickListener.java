package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.base.manager.ActivityStack;
import com.belvivia.moss.base.manager.UserManager;
import com.belvivia.moss.sdk.model.req.account.User;

/**
 * With kind equal to 0 this cancels. Any other value closes the other activities and then logs out
 * the user who is current at this moment.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final int kind;
    public final LogOutPopUpFragment dialog;

    public LogoutClickListener(LogOutPopUpFragment logOutPopUpFragment, int kind) {
        this.kind = kind;
        this.dialog = logOutPopUpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                ActivityStack.finishAllButTop();
                // The user is read before logout, so the follow-up runnable still gets the
                // outgoing account.
                User user = UserManager.getCurrentUser();
                UserManager.logout(null, new SettingsActionRunnable(user, this.dialog));
                return;
        }
    }
}
