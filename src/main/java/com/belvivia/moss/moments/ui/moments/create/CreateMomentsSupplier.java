/*
 * Lets the create-moments screen use one Function0 class for several callbacks, with the branch
 * fixed by the kind given at construction. Kinds 0 and 1 build and return a new object on every
 * invoke, so each caller gets its own instance. The other kinds act on the activity and return
 * Unit.
 */
package com.belvivia.moss.moments.ui.moments.create;

import com.drake.brv.DefaultDecoration;
import com.belvivia.moss.base.util.DisplayUnits;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.ui.layout.LayoutType;

import app.moments.MomentsMediaManager;

import app.moments.binding.ActivityCreateMomentsBinding;

/**
 * One Function0 type serves several actions on the create screen, chosen by kind. Any kind outside 0 to 2
 * submits the post.
 */
public final class CreateMomentsSupplier implements Function0 {
    public final int kind;
    public final CreateMomentsActivity activity;

    public CreateMomentsSupplier(CreateMomentsActivity createMomentsActivity, int kind) {
        this.kind = kind;
        this.activity = createMomentsActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CreateMomentsActivity createMomentsActivity = this.activity;
        switch (kind) {
            case 0:
                DefaultDecoration divider = new DefaultDecoration(createMomentsActivity);
                divider.setOrientation(LayoutType.GRID);
                // Six density-independent pixels are converted to pixels for the current display
                // and set as the gap between grid cells.
                divider.setDivider(DisplayUnits.INSTANCE.dpToPx(6), false);
                return divider;
            case 1:
                // The binding cast throws ClassCastException if the activity's binding is of
                // another type.
                return new MomentsMediaManager(((ActivityCreateMomentsBinding) createMomentsActivity.getBinding()).createMomentsRecycler, new CreateMomentsActivity.ActivityHolder(createMomentsActivity));
            case 2:
                createMomentsActivity.onBackPressed();
                return unit;
            default:
                CreateMomentsActivity.Companion.submitPost(createMomentsActivity);
                return unit;
        }
    }
}
