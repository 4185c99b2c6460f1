/*
 * Provides a Kotlin callback for EditContactActivity that either goes back or saves the contact,
 * depending on the type given at construction, and returns Unit.
 */
package com.belvivia.moss.contact.settings;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EditContactBackAction implements Function0 {
    public final int type;
    public final EditContactActivity activity;

    public EditContactBackAction(EditContactActivity editContactActivity, int type) {
        this.type = type;
        this.activity = editContactActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        EditContactActivity activity = this.activity;
        // Type 0 goes through onBackPressed(). Every other value, not just 1, saves through the
        // companion's saveContact.
        switch (type) {
            case 0:
                activity.onBackPressed();
                return unit;
            default:
                EditContactActivity.Companion.saveContact(activity);
                return unit;
        }
    }
}
