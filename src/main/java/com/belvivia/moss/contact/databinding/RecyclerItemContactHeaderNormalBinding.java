/*
 * Binds a normal contact-list header row and exposes its tvHeader text view. bind fails fast when
 * the layout lacks that view instead of returning a binding with a null field.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_header_normal.xml. */
public final class RecyclerItemContactHeaderNormalBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvHeader;

    private RecyclerItemContactHeaderNormalBinding(View rootView, TextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactHeaderNormalBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvHeader;
            // findChildViewById looks only inside the root's children, never at the root itself.
            // It gives null when the root is not a ViewGroup, and that case also ends in the
            // exception below.
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            return new RecyclerItemContactHeaderNormalBinding(rootView, tvHeader);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
