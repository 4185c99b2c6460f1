/*
 * Binds an already-inflated view containing a TextView under the searchText id. There is no
 * inflate helper, and bind returns the binding or throws with the missing id's name.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_home_head.xml. */
public final class RecyclerItemHomeHeadBinding implements ViewBinding {
    private final View rootView;

    public final TextView searchText;

    private RecyclerItemHomeHeadBinding(View rootView, TextView searchText) {
        this.rootView = rootView;
        this.searchText = searchText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The single lookup decides the result: a found view gives a binding, and a missing one leaves
     * id as R.id.searchText for the message.
     */
    public static RecyclerItemHomeHeadBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.searchText;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            return new RecyclerItemHomeHeadBinding(rootView, searchText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
