/*
 * Binds a contact user row by finding one required ContactItem child under the root and storing it
 * with the root in final fields. bind either returns a binding whose contactItem is non-null or
 * throws a NullPointerException naming the missing id.
 */
package contactbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.contact.widget.ContactItem;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_contact_user.xml. */
public final class RecyclerItemContactUserBinding implements ViewBinding {
    private final View rootView;

    public final ContactItem contactItem;

    private RecyclerItemContactUserBinding(View rootView, ContactItem contactItem) {
        this.rootView = rootView;
        this.contactItem = contactItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemContactUserBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.view;
            // The generic lookup casts to ContactItem, so a view of a different class under this
            // id throws ClassCastException instead of reaching the null check.
            ContactItem contactItem = ViewBindings.findChildViewById(rootView, id);
            if (contactItem == null) {
                break missingId;
            }
            return new RecyclerItemContactUserBinding(rootView, contactItem);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
