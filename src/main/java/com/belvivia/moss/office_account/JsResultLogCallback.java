/*
 * Passes every JavaScript evaluation result, tagged as a success, to L.d and does nothing else
 * with it.
 */
package com.belvivia.moss.office_account;

import android.webkit.ValueCallback;

import com.belvivia.moss.sdk.util.L;


public final /* synthetic */ class JsResultLogCallback implements ValueCallback<String> {

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String it) {
        L.d("[Native->Web] success: " + it);
    }
}
