/*
 * Click listener on BeneficiaryAccountActivity that opens AccountActivity through the activity's
 * result launcher, so the outcome comes back to that launcher's callback. Action 0 builds the
 * intent with type 1, and any other action uses type 2.
 */
package com.belvivia.moss.wallet.settings.account;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

final public class BeneficiaryAccountClickListener implements View.OnClickListener {
    public final int action;
    public final BeneficiaryAccountActivity activity;

    public BeneficiaryAccountClickListener(BeneficiaryAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        switch (action) {
            case 0:
                final BeneficiaryAccountActivity x_ = this.activity;

                final ActivityResultLauncher resultLauncher = x_.getResultLauncher();
                final int x = AccountActivity.DEFAULT_TYPE;

                final BeneficiaryAccountActivity y = x_;
                // createIntent takes the type and the activity as its context; this type 1,
                // against type 2 in the default branch, is the only difference between the two
                // paths.
                Intent z = AccountActivity.AccountActivityIntents.createIntent(1, y);
                resultLauncher.launch(z);
                return;

            default:
                final BeneficiaryAccountActivity y_ = this.activity;

                final ActivityResultLauncher k = y_.getResultLauncher();
                final int y1 = AccountActivity.DEFAULT_TYPE;

                final BeneficiaryAccountActivity y2 = y_;
                Intent z2 = AccountActivity.AccountActivityIntents.createIntent(2, y2);
                k.launch(z2);
        }


    }
}
