/*
 * Connects the activity_select_contact layout to a RecyclerView, a FrameLayout and a TextView,
 * with no toolbar field. inflate builds the view tree and bind looks up the three required ids
 * below the root, so a returned binding never holds a null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_select_contact.xml. */
public final class ActivitySelectContactBinding implements ViewBinding {
    /**
     * The root is typed as View, so getRoot makes no promise about the layout's top-level
     * container class.
     */
    private final View rootView;

    public final RecyclerView selectedContactsRecycler;

    public final FrameLayout selectedContactsLayout;

    public final TextView selectDone;

    private ActivitySelectContactBinding(View rootView, RecyclerView selectedContactsRecycler, FrameLayout selectedContactsLayout, TextView selectDone) {
        this.rootView = rootView;
        this.selectedContactsRecycler = selectedContactsRecycler;
        this.selectedContactsLayout = selectedContactsLayout;
        this.selectDone = selectDone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySelectContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout parameters here; attaching is a separate step, so the
        // layout root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectContactBinding bind(View rootView) {
        int id;
        // Each step sets id before searching; on a null result the break skips the constructor,
        // leaving id at the failed lookup.
        missingId: {
            id = R.id.selectedContactsRecycler;
            RecyclerView selectedContactsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectedContactsRecycler == null) {
                break missingId;
            }
            id = R.id.selectedContactsLayout;
            // FrameLayout subclasses also satisfy this cast.
            FrameLayout selectedContactsLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedContactsLayout == null) {
                break missingId;
            }
            id = R.id.selectDone;
            TextView selectDone = ViewBindings.findChildViewById(rootView, id);
            if (selectDone == null) {
                break missingId;
            }
            return new ActivitySelectContactBinding(rootView, selectedContactsRecycler, selectedContactsLayout, selectDone);
        }
        // For example, a layout lacking selectDone leaves id at R.id.selectDone, and the thrown
        // message ends with its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
