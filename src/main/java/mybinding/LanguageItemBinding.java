/*
 * Wraps an already inflated language_item view with typed references to its name text and its
 * check view. There is no inflate method here, so a binding can only be made by passing an
 * existing view to bind. bind throws a NullPointerException naming the first of the two ids that
 * is missing under that view.
 */
package mybinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for language_item.xml. */
public final class LanguageItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView name;

    public final View check;

    private LanguageItemBinding(View rootView, TextView name, View check) {
        this.rootView = rootView;
        this.name = name;
        this.check = check;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The given view must be the item's layout root, because both children are searched for
     * beneath it. If name is missing, the error names name before check is ever tried.
     */
    public static LanguageItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.check;
            View check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }
            return new LanguageItemBinding(rootView, name, check);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
