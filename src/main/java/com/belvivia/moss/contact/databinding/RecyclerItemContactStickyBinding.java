/*
 * Binds the sticky index row of the contact list. bind finds the tvIndex text view under the root;
 * a layout without it makes bind throw, so the binding is never built half-empty.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_sticky.xml. */
public final class RecyclerItemContactStickyBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvIndex;

    private RecyclerItemContactStickyBinding(View rootView, TextView tvIndex) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactStickyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvIndex;
            // Children are searched in order and the first match wins, so a second tvIndex inside
            // a later child is ignored.
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }
            return new RecyclerItemContactStickyBinding(rootView, tvIndex);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
