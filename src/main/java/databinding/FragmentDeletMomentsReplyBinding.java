/*
 * Binds a two-action sheet that has a delete-reply text view and a cancel text view. Inflate
 * creates the tree, and bind looks both views up under the root, throwing on the first one
 * missing. The constructor is private, so any instance that is returned has both fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_delet_moments_reply.xml. */
public final class FragmentDeletMomentsReplyBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvDeleteMomentsReply;

    public final TextView tvCancel;

    private FragmentDeletMomentsReplyBinding(View rootView, TextView tvDeleteMomentsReply, TextView tvCancel) {
        this.rootView = rootView;
        this.tvDeleteMomentsReply = tvDeleteMomentsReply;
        this.tvCancel = tvCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDeletMomentsReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeletMomentsReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the new root, which bind needs; a true
        // attachToParent then adds it and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_delet_moments_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in order: if tvDeleteMomentsReply is absent the search stops there and tvCancel
     * is never checked.
     */
    public static FragmentDeletMomentsReplyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvDeleteMomentsReply;
            TextView tvDeleteMomentsReply = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteMomentsReply == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // Reached only after both text views were found.
            return new FragmentDeletMomentsReplyBinding(rootView, tvDeleteMomentsReply, tvCancel);
        }
        // The failing id is resolved to its resource name before throwing, so the message names
        // the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
