/*
 * Provides a no-argument Kotlin callback that finishes the SelectContactActivity it was built
 * with, and returns Unit as Function0 requires.
 */
package com.belvivia.moss.contact.select;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SelectContactFinishAction implements Function0 {
    public final int type;
    public final SelectContactActivity activity;

    public SelectContactFinishAction(SelectContactActivity selectContactActivity, int type) {
        this.type = type;
        this.activity = selectContactActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // Cases 0 and 1 and the default all call finish(), so any type value closes the activity.
        switch (type) {
            case 0:
                activity.finish();
                return unit;
            case 1:
                activity.finish();
                return unit;
            default:
                activity.finish();
                return unit;
        }
    }
}
