/*
 * Routes button clicks in a CallPopFragment by the type given at construction. Type 0 starts a
 * voice call, type 1 starts a video call, and any other type closes the pop-up.
 */
package com.belvivia.moss.contact.settings;

import android.view.View;

public final class CallPopClickListener implements View.OnClickListener {
    public final int type;
    public final CallPopFragment fragment;

    public CallPopClickListener(CallPopFragment callPopFragment, int type) {
        this.type = type;
        this.fragment = callPopFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch dismisses here; whether the two call branches close the pop-up
        // depends on the companion methods they call.
        switch (type) {
            case 0:
                CallPopFragment.Companion.startVoiceCall(fragment);
                return;
            case 1:
                CallPopFragment.Companion.startVideoCall(fragment);
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}
