/*
 * Binds the add-account row layout: bind looks up its one required child by id under the given
 * root and wraps both views in an immutable holder whose getRoot returns that root. If the child
 * is missing, bind throws a NullPointerException naming the resource, so a caller only ever
 * receives a binding with every view present.
 */
package com.belvivia.moss.my.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_add_account.xml. */
public final class RecyclerItemAddAccountBinding implements ViewBinding {
    private final View rootView;

    public final View layoutAdd;

    private RecyclerItemAddAccountBinding(View rootView, View layoutAdd) {
        this.rootView = rootView;
        this.layoutAdd = layoutAdd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemAddAccountBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, and id still holds the
        // id that failed, which the message below reports.
        missingId: {
            id = R.id.layoutAdd;
            View layoutAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdd == null) {
                break missingId;
            }
            return new RecyclerItemAddAccountBinding(rootView, layoutAdd);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, so the
        // exception says which view is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
