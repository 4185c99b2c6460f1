/*
 * Holds the icon, title and description views of a message text preview under one root. bind looks
 * each view up by id inside a root that was already inflated elsewhere. It wraps the views only
 * when all three are found; the first missing one stops the lookups and raises an exception naming
 * it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_message_text_preview_view.xml. */
public final class TextPreviewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView icon;

    public final TextView title;

    public final TextView description;

    private TextPreviewBinding(View rootView, ImageView icon, TextView title, TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextPreviewBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that was not found. Lookups run in field order, so if both title
        // and description are absent the message names title.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            return new TextPreviewBinding(rootView, icon, title, description);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
