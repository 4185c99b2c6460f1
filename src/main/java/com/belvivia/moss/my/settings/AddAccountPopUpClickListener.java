/*
 * Handles the three buttons of the add-account pop-up with one listener class. Kind 0 goes to
 * login, kind 1 goes to signup, and any other kind closes the pop-up.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

public final class AddAccountPopUpClickListener implements View.OnClickListener {
    public final int kind;
    public final AddAccountPopUpFragment fragment;

    public AddAccountPopUpClickListener(AddAccountPopUpFragment addAccountPopUpFragment, int kind) {
        this.kind = kind;
        this.fragment = addAccountPopUpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddAccountPopUpFragment.Companion.navigateToLogin(this.fragment);
                return;
            case 1:
                AddAccountPopUpFragment.Companion.navigateToSignup(this.fragment);
                return;
            default:
                // An unexpected kind closes the pop-up instead of navigating anywhere.
                this.fragment.dismiss();
                return;
        }
    }
}
