/*
 * Binds a ConstraintLayout row showing a shared room's avatar, burn label and name. bind checks
 * four children in turn, the first of which it only verifies and then drops, and throws a
 * NullPointerException naming the first absent one. Callers get fields only for the three it
 * keeps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ShareRoomBinding implements ViewBinding {
    public final ImageView shareRoomAvatar;
    public final AppCompatTextView shareRoomBurn;
    public final TextView shareRoomName;
    public final ConstraintLayout rootLayout;

    public ShareRoomBinding(ConstraintLayout rootLayout, ImageView shareRoomAvatar, AppCompatTextView shareRoomBurn, TextView shareRoomName) {
        this.rootLayout = rootLayout;
        this.shareRoomAvatar = shareRoomAvatar;
        this.shareRoomBurn = shareRoomBurn;
        this.shareRoomName = shareRoomName;
    }

    public static ShareRoomBinding bind(View view) {
        // The time view is required but not kept.
        int viewId = R.id.contact_item_time;
        // Cast to ImageView, so this id must name an ImageView even though the result is
        // discarded; a view of another type fails with ClassCastException.
        ImageView timeAvatar = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (timeAvatar != null) {
            // Each step reassigns viewId before searching, keeping the failure message tied to the
            // view last looked up.
            viewId = R.id.share_room_avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (avatar != null) {
                viewId = R.id.share_room_burn;
                AppCompatTextView burnText = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (burnText != null) {
                    viewId = R.id.share_room_name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (name != null) {
                        // The root cast happens last, after every child lookup has passed.
                        return new ShareRoomBinding((ConstraintLayout) view, avatar, burnText, name);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
