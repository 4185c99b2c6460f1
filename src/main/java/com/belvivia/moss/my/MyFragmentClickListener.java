/*
 * Handles taps on the My tab with one listener class whose branch is fixed by the kind given at
 * construction. In every branch the hosting activity is fetched first. It serves as a null check
 * and as the context for the Intent. The fragment then starts the target screen itself, so the
 * fragment issues the startActivity call.
 */
package com.belvivia.moss.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.moss.base.util.ActivityIntents;
import com.belvivia.moss.my.profile.MyProfileActivity;
import com.belvivia.moss.my.settings.FeedbackActivity;
import com.belvivia.moss.my.settings.SettingsActivity;
import com.belvivia.moss.toolkit.qr.QRCodeActivity;

/**
 * Routes taps on the My tab by kind: 0 opens the profile, 1 opens QR sharing, 2 opens settings, and
 * anything else opens feedback.
 */
public final class MyFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final MyFragment fragment;

    public MyFragmentClickListener(MyFragment myFragment, int kind) {
        this.kind = kind;
        this.fragment = myFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Holding the field as a plain Fragment is enough because only getActivity and
        // startActivity are called on it.
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and the tap is then
                // dropped instead of building an intent without a context.
                if (activity != null) {
                    int defaultIndex = MyProfileActivity.defaultIndex;
                    ActivityIntents.Builder builder = new ActivityIntents.Builder();
                    // The builder's intent targets the profile screen with the host activity as
                    // context, and no extras are added here.
                    builder.setTargetClass(activity, MyProfileActivity.class);
                    fragment.startActivity(builder.getIntent());
                    return;
                }
                return;
            case 1:
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    int noFlags = QRCodeActivity.NO_FLAGS;
                    // Unlike the other branches, the QR screen's intent comes from its own
                    // factory, which receives the activity as context.
                    fragment.startActivity(QRCodeActivity.ShareIntentFactory.createIntent(activity2));
                    return;
                }
                return;
            case 2:
                FragmentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    int defaultValue = SettingsActivity.DEFAULT;
                    ActivityIntents.Builder builder2 = new ActivityIntents.Builder();
                    // Same pattern as the profile branch, with the settings screen as the target
                    // class.
                    builder2.setTargetClass(activity3, SettingsActivity.class);
                    fragment.startActivity(builder2.getIntent());
                    return;
                }
                return;
            default:
                FragmentActivity activity4 = fragment.getActivity();
                if (activity4 != null) {
                    int defaultInt = FeedbackActivity.DEFAULT_INT;
                    ActivityIntents.Builder builder3 = new ActivityIntents.Builder();
                    // An out-of-range kind lands here, so it opens feedback instead of failing.
                    builder3.setTargetClass(activity4, FeedbackActivity.class);
                    fragment.startActivity(builder3.getIntent());
                    return;
                }
                return;
        }
    }
}
