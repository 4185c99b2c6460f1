/*
 * Opens an avatar preview from the profile screen when a view is clicked. The UiState must be a
 * Success whose data fits the mode: mode 0 reads a user's picture and any other mode reads a
 * server's avatar URL. Both branches launch AvatarPreviewActivity with that image and false.
 */
package com.belvivia.moss.contact;

import android.content.Context;
import android.view.View;

import com.belvivia.moss.media_preview.AvatarPreviewActivity;
import com.belvivia.moss.sdk.model.UiState;
import com.belvivia.moss.sdk.model.schema.ServerMetadata;
import com.belvivia.moss.sdk.model.schema.UserMetadata;

public final class AvatarPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final UiState state;
    public final ProfileActivity activity;

    public AvatarPreviewClickListener(UiState uiState, ProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.state = uiState;
        this.activity = profileActivity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Context context = this.activity;
        UiState uiState = this.state;
        switch (mode) {
            case 0:
                // A state other than Success, or data of the wrong metadata type, throws
                // ClassCastException on the click.
                String picture = ((UserMetadata) ((UiState.Success) uiState).getData()).getPicture();
                int flag = AvatarPreviewActivity.DEFAULT_FLAG;
                // The profile activity itself serves as the Context, both for building the intent
                // and for starting it.
                context.startActivity(AvatarPreviewActivity.IntentLauncher.newIntent(context, picture, false));
                return;
            default:
                String avatarUrl = ((ServerMetadata) ((UiState.Success) uiState).getData()).getAvatarUrl();
                int defaultFlag = AvatarPreviewActivity.DEFAULT_FLAG;
                // Mirrors mode 0 but reads ServerMetadata, so the same listener works for server
                // profiles.
                context.startActivity(AvatarPreviewActivity.IntentLauncher.newIntent(context, avatarUrl, false));
                return;
        }
    }
}
