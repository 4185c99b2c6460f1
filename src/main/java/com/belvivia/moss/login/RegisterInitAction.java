/*
 * Kotlin no-argument callback that resets the register screen. It hides the loading indicator,
 * clears the binding's input field, and returns Unit as Function0 requires.
 */
package com.belvivia.moss.login;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import loginbinding.ActivityRegisterBinding;

public final class RegisterInitAction implements Function0 {
    public final RegisterActivity activity;

    public RegisterInitAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.hideLoading();
        ((ActivityRegisterBinding) activity.getBinding()).input.setText("");
        return Unit.INSTANCE;
    }
}
