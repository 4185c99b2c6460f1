/*
 * Keeps the root of a multi-select contact row behind the ViewBinding interface; bind does no
 * child lookup, so any view is accepted and getRoot hands that same view back.
 */
package contactbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_multi_select_contact.xml. */
public final class RecyclerItemMultiSelectContactBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemMultiSelectContactBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMultiSelectContactBinding bind(View rootView) {
        return new RecyclerItemMultiSelectContactBinding(rootView);
    }
}
