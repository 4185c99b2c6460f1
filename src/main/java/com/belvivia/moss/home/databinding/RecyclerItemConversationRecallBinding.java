/*
 * Holds direct references to the four child views of one recalled-message row, so callers do not
 * repeat view lookups. bind searches the given root for each view in a fixed order and builds the
 * holder only when all four are found. getRoot hands back the same root that was passed in.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.AttachAwareTextView;
import com.belvivia.moss.home.widget.MessageStateView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_recall.xml. */
public final class RecyclerItemConversationRecallBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivBurnHint;

    public final AttachAwareTextView tvReEdit;

    public final MessageStateView stateView;

    public final TextView tvContent;

    private RecyclerItemConversationRecallBinding(View rootView, ImageView ivBurnHint, AttachAwareTextView tvReEdit, MessageStateView stateView, TextView tvContent) {
        this.rootView = rootView;
        this.ivBurnHint = ivBurnHint;
        this.tvReEdit = tvReEdit;
        this.stateView = stateView;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationRecallBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before it searches, so a break leaves the failing id in place
        // for the error. For example, if tvReEdit is absent, the exception names tvReEdit, and
        // stateView and tvContent are never looked up.
        missingId: {
            id = R.id.ivBurnHint;
            ImageView ivBurnHint = ViewBindings.findChildViewById(rootView, id);
            if (ivBurnHint == null) {
                break missingId;
            }
            id = R.id.tvReEdit;
            AttachAwareTextView tvReEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvReEdit == null) {
                break missingId;
            }
            id = R.id.stateView;
            MessageStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new RecyclerItemConversationRecallBinding(rootView, ivBurnHint, tvReEdit, stateView, tvContent);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
