/*
 * Keeps typed references to the four child views of a contact list item: an avatar image and three
 * text views. inflate adds the layout's content to the given parent and binds the parent, so that
 * parent becomes the root. bind finds each view by ID and throws on the first one that is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_contact_item.xml. */
public final class LayoutContactItemBinding implements ViewBinding {
    private final View rootView;

    public final ImageView avatar;

    public final TextView bio;

    public final TextView name;

    public final TextView status;

    private LayoutContactItemBinding(View rootView, ImageView avatar, TextView bio, TextView name, TextView status) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bio = bio;
        this.name = name;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Because a parent is passed, the inflated content is attached to it. The binding is built on
     * the parent, so the parent must not be null and must not already contain other views using
     * the same IDs.
     */
    public static LayoutContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_contact_item, parent);
        return bind(parent);
    }

    /**
     * Looks up avatar, bio, name and status in that order beneath rootView. Only when all four are
     * found does it build the holder.
     */
    public static LayoutContactItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.bio;
            TextView bio = ViewBindings.findChildViewById(rootView, id);
            if (bio == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            return new LayoutContactItemBinding(rootView, avatar, bio, name, status);
        }
        // id still holds the ID whose lookup returned null, so the exception names that view. For
        // example, if bio is missing, the message ends with the bio entry and name and status are
        // never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
