/*
 * Binds an already-inflated view containing a TextView under the pinnedText id. It has no inflate
 * helper, and bind either returns the binding or throws with that id's resource name.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_home_sticky.xml. */
public final class RecyclerItemHomeStickyBinding implements ViewBinding {
    private final View rootView;

    public final TextView pinnedText;

    private RecyclerItemHomeStickyBinding(View rootView, TextView pinnedText) {
        this.rootView = rootView;
        this.pinnedText = pinnedText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With only one required view, any exception thrown here names pinnedText, resolved through
     * getResourceName.
     */
    public static RecyclerItemHomeStickyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.pinnedText;
            TextView pinnedText = ViewBindings.findChildViewById(rootView, id);
            if (pinnedText == null) {
                break missingId;
            }
            return new RecyclerItemHomeStickyBinding(rootView, pinnedText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
