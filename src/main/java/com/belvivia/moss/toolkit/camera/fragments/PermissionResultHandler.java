/*
 * Callback for a permission result that finishes the fragment's activity, if there is one, for
 * both kind values. The Boolean result is unboxed but never used, so granting or denying leads to
 * the same outcome.
 */
package com.belvivia.moss.toolkit.camera.fragments;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1<Boolean, Unit> {
    public final int kind;

    public final PermissionsFragment fragment;

    @Override
    public final Unit invoke(Boolean p0) {
        int kind = this.kind;
        ((Boolean) p0).booleanValue();
        // The activity is finished whatever the permission result is
        switch (kind) {
            case 0: {
                Activity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, so this check avoids
                // a NullPointerException on finish.
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            default: {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PermissionResultHandler(PermissionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
