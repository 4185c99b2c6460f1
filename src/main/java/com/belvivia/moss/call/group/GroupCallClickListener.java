/*
 * A click listener whose mode selects the action on its Object target. Mode 0 rejects an incoming
 * call, mode 1 accepts it, and any other mode moves a GroupCallActivity into picture-in-picture.
 * Modes 0 and 1 need an IncomingCallFragment as the target, and every other mode needs a
 * GroupCallActivity.
 */
package com.belvivia.moss.call.group;

import android.app.PictureInPictureParams;
import android.view.View;

import com.belvivia.moss.sdk.util.L;

public final class GroupCallClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public GroupCallClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((IncomingCallFragment) target).hangup2("IncomingCallFragment user reject!");
                return;
            case 1:
                ((IncomingCallFragment) target).acceptCall();
                return;
            default:
                GroupCallActivity groupCallActivity = (GroupCallActivity) target;
                // The getClass call forces a null check on the target, so a null target throws
                // NullPointerException before any picture-in-picture work starts.
                groupCallActivity.getClass();
                try {
                    PictureInPictureParams pictureInPictureParams = groupCallActivity.getPictureInPictureParams();
                    // When no params are available the click does nothing.
                    if (pictureInPictureParams != null) {
                        groupCallActivity.enterPictureInPictureMode(pictureInPictureParams);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    L.e(e);
                    return;
                }
        }
    }
}
