/*
 * Wraps an already inflated contact divider row in the ViewBinding interface; bind looks up no
 * children, so it cannot fail on a missing view, and getRoot returns the view passed in.
 */
package contactbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_divider.xml. */
public final class RecyclerItemContactDividerBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemContactDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactDividerBinding bind(View rootView) {
        return new RecyclerItemContactDividerBinding(rootView);
    }
}
