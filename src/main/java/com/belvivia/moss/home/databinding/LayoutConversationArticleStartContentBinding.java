/*
 * Binds a start-side article message layout: tvTitle, tvDescription and tvName give typed access
 * to its text, and ivPicture and ivAvatar to its images. Instances come only from bind, which
 * either finds all five children beneath the root or throws, so callers never see a partly filled
 * binding.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_article_start_content.xml. */
public final class LayoutConversationArticleStartContentBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvTitle;

    public final TextView tvDescription;

    public final TextView tvName;

    public final ImageView ivPicture;

    public final ImageView ivAvatar;

    private LayoutConversationArticleStartContentBinding(View rootView, TextView tvTitle, TextView tvDescription, TextView tvName, ImageView ivPicture, ImageView ivAvatar) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.ivPicture = ivPicture;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each step overwrites id, searches beneath rootView with ViewBindings.findChildViewById and
     * leaves the labeled block on null. The five steps run in the same order as the constructor's
     * parameters.
     */
    public static LayoutConversationArticleStartContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // Example: a layout that lacks ivPicture has already passed tvTitle, tvDescription and
            // tvName. id now holds R.id.ivPicture, so the exception names that view and ivAvatar
            // is never looked up.
            id = R.id.ivPicture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            return new LayoutConversationArticleStartContentBinding(rootView, tvTitle, tvDescription, tvName, ivPicture, ivAvatar);
        }
        // Reached only by a break, so id is the one that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
