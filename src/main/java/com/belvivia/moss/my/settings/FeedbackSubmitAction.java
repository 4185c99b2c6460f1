/*
 * Runs one of three feedback-screen actions on a FeedbackActivity, picked by the mode given at
 * construction: 0 goes back, 1 shows the loading state and submits the typed text to the view
 * model, and any other value hides the loading state.
 */
package com.belvivia.moss.my.settings;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.belvivia.moss.my.settings.vm.FeedbackVM;

import mybinding.FeedbackBinding;

public final /* synthetic */ class FeedbackSubmitAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ FeedbackActivity activity;

    public /* synthetic */ FeedbackSubmitAction(FeedbackActivity feedbackActivity, int i) {
        this.mode = i;
        this.activity = feedbackActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        FeedbackActivity activity = this.activity;
        // Every branch returns Unit because the Function0 contract needs a return value, even
        // though only the side effects matter.
        switch (i) {
            case 0:
                activity.onBackPressed();
                return unit;
            case 1:
                activity.showLoading(true);
                ((FeedbackVM) activity.getViewModel()).submitText(((FeedbackBinding) activity.getBinding()).inputField.getText().toString());
                return unit;
            default:
                activity.hideLoading();
                return unit;
        }
    }
}
