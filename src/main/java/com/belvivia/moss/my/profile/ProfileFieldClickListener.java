/*
 * Launches the profile text editor for the field chosen by kind. The editor gets a hint string
 * resource and that field's current text from the profile screen's binding. It is launched through
 * the ActivityResultLauncher passed in, so any result goes to the callback that launcher was
 * registered with. All three branches use the same launcher and differ only in the hint resource
 * and the field they read.
 */
package com.belvivia.moss.my.profile;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import mybinding.MyProfileBinding;

import orzs.faawt.ckj_20260322175801.R;

/**
 * Opens the text editor for one profile field, chosen by kind: 0 is the user name, 1 is the
 * description, and anything else is the region.
 */
public final class ProfileFieldClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The launcher is kept, not created here, so the same registration serves every field of the
     * profile screen.
     */
    public final ActivityResultLauncher launcher;
    public final MyProfileActivity activity;

    public ProfileFieldClickListener(ActivityResultLauncher launcher, MyProfileActivity myProfileActivity, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.activity = myProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ActivityResultLauncher launcher = this.launcher;
        MyProfileActivity myProfileActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultIndex = MyProfileActivity.defaultIndex;
                int noValue = ProfileInputEditActivity.noValue;
                // The current text is read at click time, so the editor opens with what the field
                // shows now. The cast throws ClassCastException if the activity's binding is not a
                // MyProfileBinding.
                launcher.launch(ProfileInputEditActivity.IntentBuilder.INSTANCE.createIntent(myProfileActivity, R.string.user_name_tips, ((MyProfileBinding) myProfileActivity.getBinding()).username.getContent()));
                return;
            case 1:
                int defaultIndex2 = MyProfileActivity.defaultIndex;
                int noValue2 = ProfileInputEditActivity.noValue;
                // Same call as the name branch, with the description hint and the bio field's
                // text.
                launcher.launch(ProfileInputEditActivity.IntentBuilder.INSTANCE.createIntent(myProfileActivity, R.string.description_tips, ((MyProfileBinding) myProfileActivity.getBinding()).bio.getContent()));
                return;
            default:
                int defaultIndex3 = MyProfileActivity.defaultIndex;
                int noValue3 = ProfileInputEditActivity.noValue;
                // Same call again, with the region hint and the region field's text.
                launcher.launch(ProfileInputEditActivity.IntentBuilder.INSTANCE.createIntent(myProfileActivity, R.string.region_tips, ((MyProfileBinding) myProfileActivity.getBinding()).region.getContent()));
                return;
        }
    }
}
