/*
 * Handles the result of a permission request for the conversation screen. When the permission is
 * refused and the fragment still has an activity, it shows the shared permission dialog, passing 3
 * and null. A granted result does nothing.
 */
package com.belvivia.moss.home.conversation;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.belvivia.moss.base.util.ActivityUtils;

import java.lang.ref.WeakReference;

public final class ConversationPermissionResultCallback implements ActivityResultCallback {
    public final ConversationFragment fragment;

    public ConversationPermissionResultCallback(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onActivityResult(Object granted) {
        // Permission was refused
        if (!(Boolean) granted) {
            Activity activity = (Activity) new WeakReference<>(this.fragment.getActivity()).get();
            if (activity != null) {
                ActivityUtils.INSTANCE.showPermissionDialog(activity, 3, null);
            }
        }
    }
}
