/*
 * Binds a moments content item in which the post text and its toggle are each exposed under two
 * field names. The constructor assigns one found TextView to both tvContent and contentText and
 * another to both tvExpand and expandButton, so a change made through either name reaches the same
 * view.
 */
package app.moments.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/**
 * View binding for recycler_item_moments_content.xml. The line check after layout reads the post's
 * text and its expand toggle as contentText and expandButton: the same views as tvContent and tvExpand.
 */
public final class RecyclerItemMomentsContentBinding implements ViewBinding {
    private final View rootView;

    public final TextView contentText;

    public final TextView expandButton;

    public final TextView tvExpand;

    public final TextView tvContent;

    /**
     * The parameter order is tvExpand then tvContent, the reverse of the field declarations;
     * swapping the arguments would put the toggle into contentText.
     */
    private RecyclerItemMomentsContentBinding(View rootView, TextView tvExpand, TextView tvContent) {
        this.rootView = rootView;
        this.contentText = tvContent;
        this.expandButton = tvExpand;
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
            // tvExpand is bound from tv_moments_content_collapsed, so its ID name and field name
            // differ; search by this ID when tracing the toggle in the layout.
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
            return new RecyclerItemMomentsContentBinding(rootView, tvExpand, tvContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
