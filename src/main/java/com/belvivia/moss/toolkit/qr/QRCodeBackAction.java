/*
 * No-argument callback that forwards to the activity's onBackPressed. Kind 0 and every other kind
 * follow the same path, so the constructor's kind value does not change behavior. Unit is returned
 * to meet the Kotlin Function0 contract.
 */
package com.belvivia.moss.toolkit.qr;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class QRCodeBackAction implements Function0 {
    public final int kind;
    
    public final QRCodeActivity activity;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ComponentActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return unit;
            default:
                activity.onBackPressed();
                return unit;
        }
    }

    public QRCodeBackAction(QRCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
