package app.moments.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_content.xml. */
public final class RecyclerItemMomentsContentBinding implements ViewBinding {
    private final View rootView;

    public final TextView contentText;

    public final Button expandButton;

    public final FrameLayout contentLayout;

    public final ImageView imageLayout;

    public final ImageView imageView;

    public final TextView tvExpand;

    public final TextView tvContent;

    private RecyclerItemMomentsContentBinding(View rootView, TextView contentText, Button expandButton, FrameLayout contentLayout, ImageView imageLayout, ImageView imageView, TextView tvExpand, TextView tvContent) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.expandButton = expandButton;
        this.contentLayout = contentLayout;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
        this.tvExpand = tvExpand;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.expandButton;
            Button expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.imageLayout;
            ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tv_moments_content_collapsed;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }
            id = R.id.tv_moments_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new RecyclerItemMomentsContentBinding(rootView, contentText, expandButton, contentLayout, imageLayout, imageView, tvExpand, tvContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
