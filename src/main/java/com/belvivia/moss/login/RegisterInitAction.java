package com.belvivia.moss.login;

import com.belvivia.moss.base.util.ViewExtensions;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import loginbinding.ActivityRegisterBinding;

/**
 * Runs once registration setup completes: it hides the loading indicator and clears the input
 * field.
 */
public final class RegisterInitAction implements Function0 {
    public final RegisterActivity activity;

    public RegisterInitAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.hideLoading();
        // The trailing 12 is passed along with the null and empty-string arguments; the field ends
        // up holding an empty string.
        ViewExtensions.setText(((ActivityRegisterBinding) activity.getBinding()).input, null, "", null, 12);
        return Unit.INSTANCE;
    }
}
