/*
 * Close button for the two preview screens. Kind 0 casts the held activity to the team preview and
 * any other kind to the text preview. Both call finish directly, so the activity's back handling
 * does not run.
 */
package com.belvivia.moss.home.conversation;

import android.app.Activity;
import android.view.View;

import base.BaseActivity;

public final class PreviewCloseClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as BaseActivity so one class can serve both screens; the cast in onClick fails if the
     * kind does not match the activity passed in.
     */
    public final BaseActivity<?> baseActivity;

    public PreviewCloseClickListener(BaseActivity<?> baseActivity, int i) {
        this.kind = i;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseActivity<?> baseActivity = this.baseActivity;
        switch (kind) {
            case 0:
                {
                    Activity activity = (ConversationTeamPreviewActivity) baseActivity;
                    int defaultValue = ConversationTeamPreviewActivity.DEFAULT_VALUE;
                    activity.finish();
                    return;
                }
            default:
                {
                    Activity activity = (ConversationTextPreviewActivity) baseActivity;
                    activity.finish();
                    return;
                }
        }
    }
}
