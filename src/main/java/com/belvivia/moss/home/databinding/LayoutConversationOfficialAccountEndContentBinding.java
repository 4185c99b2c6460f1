/*
 * Collects the name text, type text and avatar image of an end-side official-account card from an
 * already inflated root. bind is the only factory: it searches for the three children in order and
 * either returns a binding with all of them or throws, naming the first absent one.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_official_account_end_content.xml. */
public final class LayoutConversationOfficialAccountEndContentBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvName;

    public final TextView tvType;

    public final ImageView ivAvatar;

    private LayoutConversationOfficialAccountEndContentBinding(View rootView, TextView tvName, TextView tvType, ImageView ivAvatar) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvType = tvType;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so the caller must supply a root whose subtree already contains
     * tvName, tvType and ivAvatar.
     */
    public static LayoutConversationOfficialAccountEndContentBinding bind(View rootView) {
        int id;
        // Any break jumps past the return to the throw. Control cannot leave the block by reaching
        // its end, because the block ends in a return.
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            return new LayoutConversationOfficialAccountEndContentBinding(rootView, tvName, tvType, ivAvatar);
        }
        // With tvType missing, id is R.id.tvType at this point, and the message is "Missing
        // required view with ID: " followed by that id's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
