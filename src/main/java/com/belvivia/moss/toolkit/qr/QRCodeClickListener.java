/*
 * Click listener for the QR code screen. Kind 0 opens the scanner activity, unless the SDK reports
 * an active session, in which case it only shows a toast. Any other kind renders the QR card view
 * to a bitmap and saves it.
 */
package com.belvivia.moss.toolkit.qr;

import android.view.View;

import com.belvivia.moss.base.util.ViewImageUtils;
import com.belvivia.moss.home.adapter.HomeAdapterActions;
import com.belvivia.moss.media_preview.util.FileSaverKtKt;
import com.belvivia.moss.sdk.MossSdk;

import databinding.QrCodeBinding;

import orzs.faawt.ckj_20260322175801.R;

public final class QRCodeClickListener implements View.OnClickListener {
    public final int kind;
    
    public final QRCodeActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        QRCodeActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Scanning is blocked while the SDK reports an active session
                if (MossSdk.isSessionActive()) {
                    com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block);
                } else {
                    activity.startActivity(QRScanActivity.ScanIntentFactory.createIntent(activity, false, false));
                }
                return;
            }
            default: {
                // The bitmap is taken from the qrCard view in the activity's binding at click
                // time, so it captures what the card shows at that moment. The two Function1
                // objects are passed as saveBitmap's function arguments.
                FileSaverKtKt.saveBitmap(ViewImageUtils.INSTANCE.viewToBitmap(((QrCodeBinding) activity.getBinding()).qrCard), activity,
                        (kotlin.jvm.functions.Function1) new HomeAdapterActions(29), (kotlin.jvm.functions.Function1) new RecyclerBindDispatcher(0));
                return;
            }
        }
    }

    public QRCodeClickListener(QRCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
