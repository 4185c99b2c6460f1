/*
 * Wraps an already inflated intro item and its title and subtitle TextViews. There is no inflate
 * method, so the caller supplies the root. bind resolves title first, then subtitle, and throws a
 * NullPointerException naming whichever is missing first; otherwise it returns a holder with final
 * fields.
 */
package loginbinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for intro_item.xml. */
public final class IntroItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    public final TextView subtitle;

    private IntroItemBinding(View rootView, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IntroItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new IntroItemBinding(rootView, title, subtitle);
        }
        // If both ids are absent, only title is named, because its lookup runs first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
