/*
 * Runs one of two actions of the profile text editor from a single Function0 class, with the
 * branch fixed by kind at construction. Both branches return Unit.
 */
package com.belvivia.moss.my.profile;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * With kind equal to 0 this behaves like back. Any other value saves and finishes.
 */
public final class ProfileInputEditAction implements Function0 {
    public final int kind;
    public final ProfileInputEditActivity activity;

    public ProfileInputEditAction(ProfileInputEditActivity profileInputEditActivity, int kind) {
        this.kind = kind;
        this.activity = profileInputEditActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ProfileInputEditActivity profileInputEditActivity = this.activity;
        switch (kind) {
            case 0:
                int noValue = ProfileInputEditActivity.noValue;
                // Calling onBackPressed instead of finish lets the activity's own back handling
                // run.
                profileInputEditActivity.onBackPressed();
                return unit;
            default:
                // The save logic lives in the activity, and this action only triggers it without
                // checks of its own.
                profileInputEditActivity.saveAndFinish();
                return unit;
        }
    }
}
