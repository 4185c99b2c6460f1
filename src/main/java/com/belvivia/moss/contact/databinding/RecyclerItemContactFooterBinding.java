/*
 * Binds a contact-list footer row. bind finds the tvName text view among the root's children and
 * builds the binding around it, or throws, so a returned binding never has a null tvName.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_footer.xml. */
public final class RecyclerItemContactFooterBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvName;

    private RecyclerItemContactFooterBinding(View rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactFooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new RecyclerItemContactFooterBinding(rootView, tvName);
        }
        // Reached only through the break. The id is turned into its resource name so the exception
        // names the missing view rather than a bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
