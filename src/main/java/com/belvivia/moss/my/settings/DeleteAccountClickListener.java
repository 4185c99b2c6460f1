/*
 * Drives the two buttons of the delete-account pop-up from one listener class, branching on the
 * kind set at construction. The delete branch depends on the SDK holding keys for the current
 * account.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.my.model.TerminateUserReq;
import com.belvivia.moss.my.settings.vm.DeleteAccountVM;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.nostr.model.AccountMetadata;
import com.belvivia.moss.sdk.nostr.model.Event;
import com.belvivia.moss.sdk.nostr.model.Keys;

/**
 * With kind equal to 0 this cancels. Any other value publishes a blanked "account deleted" metadata
 * event and asks the view model to terminate the account.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountPopUpFragment dialog;

    public DeleteAccountClickListener(DeleteAccountPopUpFragment deleteAccountPopUpFragment, int kind) {
        this.kind = kind;
        this.dialog = deleteAccountPopUpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                Keys keys = MossSdk.keys;
                // Without keys in the SDK no event can be built, so the click does nothing and the
                // pop-up stays open.
                if (keys != null) {
                    // The metadata replaces the profile fields with fixed placeholder text and one
                    // true flag, leaving the others null or zero. It is built with the current
                    // keys and then wrapped in the termination request.
                    Event createMetadataEvent = Event.Companion.createMetadataEvent(new AccountMetadata("nobody", "account deleted", null, null, null, true, null, null, 0L, "nobody", null), keys);
                    DeleteAccountPopUpFragment deleteAccountPopUpFragment = this.dialog;
                    ((DeleteAccountVM) deleteAccountPopUpFragment.getViewModel()).deleteAccount(new TerminateUserReq(createMetadataEvent));
                    return;
                }
                return;
        }
    }
}
