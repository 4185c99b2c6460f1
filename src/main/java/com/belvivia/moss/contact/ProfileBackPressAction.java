/*
 * A no-argument Kotlin function over a ProfileActivity. Mode 0 configures the activity's recycler
 * view as a horizontal list with spacing and attaches a setup, while mode 1 and any other value
 * perform a back press. Only modes other than 0 navigate back.
 */
package com.belvivia.moss.contact;

import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.utils.RecyclerUtilsKt;
import app.ui.layout.LayoutType;

import app.call.adapter.ConversationRecyclerSetup;

import binding.ProfileViewBinding;

import com.belvivia.moss.base.util.DisplayUnits;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ProfileBackPressAction implements Function0 {
    public final int mode;

    public final ProfileActivity activity;

    public ProfileBackPressAction(ProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.activity = profileActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ProfileActivity profileActivity = this.activity;
        switch (mode) {
            case 0: {
                int value = ProfileActivity.INITIAL_VALUE;
                // The binding must be a ProfileViewBinding that is already inflated, because the
                // recycler view is read from it.
                RecyclerView recyclerView = ((ProfileViewBinding) profileActivity.getBinding()).recyclerView;
                // RecyclerView.HORIZONTAL lays the items out in a single row that scrolls
                // sideways.
                RecyclerUtilsKt.linear(recyclerView, RecyclerView.HORIZONTAL, false, true, false);
                // The 4 dp gap is converted to pixels for the screen density; on a 2x screen that
                // is 8 px.
                RecyclerUtilsKt.dividerSpace(recyclerView, DisplayUnits.INSTANCE.dpToPx(4), LayoutType.VERTICAL);
                // This mode returns whatever setup returns rather than Unit, so callers must not
                // assume a Unit result.
                return RecyclerUtilsKt.setup(
                        recyclerView, new ConversationRecyclerSetup(8));
            }
            case 1: {
                int value = ProfileActivity.INITIAL_VALUE;
                // Mode 1 and the default branch both press back and return Unit.
                profileActivity.onBackPressed();
                return unit;
            }
            default: {
                int value = ProfileActivity.INITIAL_VALUE;
                profileActivity.onBackPressed();
                return unit;
            }
        }
    }
}
