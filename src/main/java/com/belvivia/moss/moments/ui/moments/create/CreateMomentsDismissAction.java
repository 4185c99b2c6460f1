package com.belvivia.moss.moments.ui.moments.create;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Both values of kind dismiss the fragment the same way, so the index does not change the behaviour.
 */
public final class CreateMomentsDismissAction implements Function0 {
    public final int kind;
    public final CreateMomentsModeFragment fragment;

    public CreateMomentsDismissAction(CreateMomentsModeFragment createMomentsModeFragment, int kind) {
        this.kind = kind;
        this.fragment = createMomentsModeFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Dismissing while allowing state loss avoids an exception if state was already
                // saved.
                this.fragment.dismissAllowingStateLoss();
                break;
            default:
                this.fragment.dismissAllowingStateLoss();
                break;
        }
        return Unit.INSTANCE;
    }
}
