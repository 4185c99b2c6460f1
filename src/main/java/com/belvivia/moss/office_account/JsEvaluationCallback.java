/*
 * Turns the outcome of a WebView JavaScript evaluation into a (result, error) call on a
 * two-argument callback. The script text decides what a null result means.
 */
package com.belvivia.moss.office_account;

import android.webkit.ValueCallback;

import com.belvivia.moss.sdk.util.L;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

public final /* synthetic */ class JsEvaluationCallback implements ValueCallback {
    public final /* synthetic */ String js;
    public final /* synthetic */ Function2 callback;

    public /* synthetic */ JsEvaluationCallback(String str, Function2 suspendFunction2) {
        this.js = str;
        this.callback = suspendFunction2;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String it = (String) obj;
        Function2 suspendFunction2 = this.callback;
        // The "return" check is case-sensitive. A null result from alert(1) is reported as success
        // with a null value. A null result from a script containing return x falls through to the
        // error branch.
        if (it == null && !StringsKt.contains(this.js, "return", false)) {
            L.d("[Native->Web] success: null");
            suspendFunction2.invoke(null, null);
            return;
        } else if (it != null) {
            L.d("[Native->Web] success: ".concat(it));
            suspendFunction2.invoke(it, null);
            return;
        } else {
            Exception exception = new Exception("JavaScript execution failed");
            L.e("[Native->Web] error: " + exception);
            suspendFunction2.invoke(null, exception);
            return;
        }
    }
}
