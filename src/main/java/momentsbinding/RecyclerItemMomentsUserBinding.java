/*
 * Binds a user header row under the given root: avatar, name, time text and the FrameLayout around
 * the time. bind resolves them one at a time, keeping the current id in a local so that an early
 * break can report exactly which view is absent. It calls the private constructor only when all
 * four exist.
 */
package momentsbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_user.xml. */
public final class RecyclerItemMomentsUserBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvTime;

    public final FrameLayout timeLayout;

    private RecyclerItemMomentsUserBinding(View rootView, ImageView ivAvatar, TextView tvName, TextView tvTime, FrameLayout timeLayout) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.timeLayout = timeLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsUserBinding bind(View rootView) {
        int id;
        missingId: {
            // Field names do not mirror every id: ivAvatar maps to iv_moments_avatar and tvName to
            // tv_moments_name, while tvTime and timeLayout match their ids.
            id = R.id.iv_moments_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_moments_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.timeLayout;
            FrameLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }
            return new RecyclerItemMomentsUserBinding(rootView, ivAvatar, tvName, tvTime, timeLayout);
        }
        // Resolving the name needs rootView's Resources, so the message shows the full resource
        // name instead of the raw integer id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
