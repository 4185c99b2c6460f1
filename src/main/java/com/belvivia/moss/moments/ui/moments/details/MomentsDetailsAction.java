/*
 * Wraps two actions of the moments details screen in one Function0, picked by the kind stored at
 * construction, and returns Unit for both.
 */
package com.belvivia.moss.moments.ui.moments.details;

import com.belvivia.moss.base.util.ViewUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import databinding.ActivityMomentsDetailsBinding;

/**
 * With kind equal to 0 the activity closes. Any other value hides the comment input panel.
 */
public final class MomentsDetailsAction implements Function0 {
    public final int kind;
    public final MomentsDetailsActivity activity;

    public MomentsDetailsAction(MomentsDetailsActivity momentsDetailsActivity, int kind) {
        this.kind = kind;
        this.activity = momentsDetailsActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MomentsDetailsActivity momentsDetailsActivity = this.activity;
        switch (kind) {
            case 0:
                momentsDetailsActivity.finish();
                return unit;
            default:
                // The panel is reached through a binding cast that throws ClassCastException if
                // the activity's binding is not an ActivityMomentsDetailsBinding.
                ViewUtils.hide(((ActivityMomentsDetailsBinding) momentsDetailsActivity.getBinding()).flMomentsDetailsInput);
                return unit;
        }
    }
}
