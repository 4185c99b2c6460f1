/*
 * A one-argument Kotlin function that performs a back press on the PermissionActivity whatever
 * Boolean it receives, and then returns Unit.
 */
package com.belvivia.moss.call;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackPressOnResultFunction implements Function1 {
    public final int mode;
    public final PermissionActivity activity;

    public BackPressOnResultFunction(PermissionActivity permissionActivity, int mode) {
        this.mode = mode;
        this.activity = permissionActivity;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ComponentActivity activity = this.activity;
        ((Boolean) obj).booleanValue();
        // Modes 0, 1 and 2 and any other value all call onBackPressed and return Unit, so the mode
        // never changes the outcome.
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return unit;
            case 1:
                activity.onBackPressed();
                return unit;
            case 2:
                activity.onBackPressed();
                return unit;
            default:
                activity.onBackPressed();
                return unit;
        }
    }
}
