/*
 * Binds the header item of the moments list: a background image, a header TextView, a name
 * TextView and an avatar image. bind resolves them in that order and throws NullPointerException
 * naming the first absent ID, so a returned binding has all four views.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_header.xml. */
public final class RecyclerItemMomentsHeaderBinding implements ViewBinding {
    private final View rootView;

    /**
     * Bound from moments_list_top_bg, an ID that does not match the field name.
     */
    public final ImageView ivBackground;

    public final TextView headerContent;

    public final TextView tvName;

    public final ImageView ivAvatar;

    /**
     * The argument order background, headerContent, name, avatar must match the call in bind;
     * headerContent and tvName share the TextView type, so swapping them would compile but mix up
     * the two views.
     */
    private RecyclerItemMomentsHeaderBinding(View rootView, ImageView ivBackground, TextView headerContent, TextView tvName, ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.headerContent = headerContent;
        this.tvName = tvName;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.moments_list_top_bg;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.headerContent;
            TextView headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }
            // tvName and ivAvatar come from tv_moments_header_name and iv_moments_header_avatar,
            // while headerContent keeps a matching ID.
            id = R.id.tv_moments_header_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_moments_header_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            return new RecyclerItemMomentsHeaderBinding(rootView, ivBackground, headerContent, tvName, ivAvatar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
