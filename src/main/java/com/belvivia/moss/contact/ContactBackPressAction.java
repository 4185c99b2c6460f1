/*
 * A no-argument Kotlin function that makes the ContactListFragment's host activity perform a back
 * press. Modes 0 through 6 and the default branch all do the same thing and return Unit.
 */
package com.belvivia.moss.contact;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContactBackPressAction implements Function0 {
    public final int mode;
    public final ContactListFragment fragment;

    public ContactBackPressAction(ContactListFragment contactListFragment, int mode) {
        this.mode = mode;
        this.fragment = contactListFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The mode never changes the result; giving one caller new behaviour means editing only
        // that caller's case.
        switch (this.mode) {
            case 0: {
                // getActivity returns null when the fragment is not attached to an activity, so
                // the back press is skipped instead of throwing.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                // Unit is returned whether or not a back press happened, so callers cannot tell
                // the two outcomes apart.
                return Unit.INSTANCE;
            }
            case 1: {
                // Same detached-fragment check as mode 0.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Same null check; a detached fragment makes this a no-op.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Identical to the cases above.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Identical to the cases above.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Identical to the cases above.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Identical to the cases above.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode outside 0 to 6 also ends up here with the same back press.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
