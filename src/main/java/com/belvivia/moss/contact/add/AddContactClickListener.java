/*
 * Handles taps on AddContactActivity's buttons, where the int given to the constructor picks which
 * screen opens. Code 0 opens SearchActivity as a contact-add search tagged with a fresh trace id.
 * Code 1 opens the QR code share screen. Any other code opens the QR scanner, unless an SDK
 * session is active.
 */
package com.belvivia.moss.contact.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvivia.moss.App;
import com.belvivia.moss.base.util.ActivityIntents;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.search.SearchActivity;
import com.belvivia.moss.toolkit.qr.QRCodeActivity;
import com.belvivia.moss.toolkit.qr.QRScanActivity;
import com.hjq.toast.Toaster;

import java.util.UUID;

import orzs.faawt.ckj_20260322175801.R;

public final class AddContactClickListener implements View.OnClickListener {
    /**
     * Set once at construction: 0 and 1 select search and QR share, and every other value reaches
     * the scanner branch.
     */
    public final int action;
    public final AddContactActivity activity;

    public AddContactClickListener(AddContactActivity addContactActivity, int i) {
        this.action = i;
        this.activity = addContactActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Context context = this.activity;
        switch (i) {
            case 0:
                int i2 = AddContactActivity.DEFAULT_INDEX;
                ActivityIntents.Builder builder = new ActivityIntents.Builder();
                builder.setTargetClass(context, SearchActivity.class);
                // A new random UUID is made on each click, so each search launch gets its own
                // "traceId" extra next to type "contactAdd".
                String traceId = UUID.randomUUID().toString();
                Intent intent = builder.getIntent();
                intent.putExtra("traceId", traceId);
                intent.putExtra("type", "contactAdd");
                context.startActivity(intent);
                return;
            case 1:
                int i3 = AddContactActivity.DEFAULT_INDEX;
                context.startActivity(QRCodeActivity.ShareIntentFactory.createIntent(context));
                return;
            default:
                int i4 = AddContactActivity.DEFAULT_INDEX;
                App app = MossSdk.app;
                // While MossSdk reports an active session, scanning is blocked with a toast and
                // QRScanActivity is not started.
                if (MossSdk.isSessionActive()) {
                    Toaster.show(R.string.video_call_toast_feature_block);
                    return;
                } else {
                    context.startActivity(QRScanActivity.ScanIntentFactory.createIntent(context, false, false));
                    return;
                }
        }
    }
}
