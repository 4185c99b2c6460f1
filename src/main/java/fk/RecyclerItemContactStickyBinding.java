/*
 * Wraps the root of a sticky contact list item. It binds no child views, so bind only wraps the
 * given root and never throws.
 */
package fk;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_sticky.xml. */
public final class RecyclerItemContactStickyBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemContactStickyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactStickyBinding bind(View rootView) {
        return new RecyclerItemContactStickyBinding(rootView);
    }
}
