/*
 * Binds the search header of the contact list. bind requires an etSearch view under the root and
 * throws a NullPointerException naming it when it is absent.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_header_search.xml. */
public final class RecyclerItemContactHeaderSearchBinding implements ViewBinding {
    private final View rootView;

    public final TextView etSearch;

    private RecyclerItemContactHeaderSearchBinding(View rootView, TextView etSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactHeaderSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.etSearch;
            // The generic result is cast on assignment, so a view with this id that is not a
            // TextView throws ClassCastException here before the null check is reached.
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            return new RecyclerItemContactHeaderSearchBinding(rootView, etSearch);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
