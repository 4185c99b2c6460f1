/*
 * Binds a comment row on the moments details screen and exposes its reply text, first icon,
 * avatar, name and time views. bind resolves the five IDs in a fixed order, several of them under
 * snake_case resource names that differ from the field names. It throws NullPointerException
 * naming the first ID it cannot find.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.moments.widget.MomentsReplyTextView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_details_comment.xml. */
public final class RecyclerItemMomentsDetailsCommentBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed as MomentsReplyTextView, so the generic lookup in bind is cast to that class at the
     * assignment; a layout declaring a plain TextView under this ID would fail with
     * ClassCastException in bind, not NullPointerException.
     */
    public final MomentsReplyTextView tvReply;

    public final ImageView ivFirstIcon;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvTime;

    private RecyclerItemMomentsDetailsCommentBinding(View rootView, MomentsReplyTextView tvReply, ImageView ivFirstIcon, ImageView ivAvatar, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.tvReply = tvReply;
        this.ivFirstIcon = ivFirstIcon;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsDetailsCommentBinding bind(View rootView) {
        int id;
        missingId: {
            // Field names map to IDs as tvReply to tv_moments_details_reply_content, ivAvatar to
            // iv_moments_details_reply_avatar and tvName to tv_moments_details_reply_name, while
            // ivFirstIcon and tvTime keep matching IDs.
            id = R.id.tv_moments_details_reply_content;
            MomentsReplyTextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }
            id = R.id.ivFirstIcon;
            ImageView ivFirstIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstIcon == null) {
                break missingId;
            }
            id = R.id.iv_moments_details_reply_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_moments_details_reply_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            return new RecyclerItemMomentsDetailsCommentBinding(rootView, tvReply, ivFirstIcon, ivAvatar, tvName, tvTime);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
