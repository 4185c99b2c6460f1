/*
 * Connects the fragment_contact_list layout to six views: a toolbar, two RecyclerViews, two
 * ContactSlider views and a TextView named contactHint. inflate builds the tree and forwards the
 * root to bind, which demands every id in a fixed order before calling the private constructor.
 * Both ContactSlider fields and both RecyclerView fields are required, so a layout that provides
 * only one of each pair fails to bind.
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

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.contact.widget.ContactSlider;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_contact_list.xml. */
public final class FragmentContactListBinding implements ViewBinding {
    /**
     * Root as produced by inflate or passed to bind; getRoot returns it unchanged.
     */
    private final View rootView;

    public final BaseToolbar contactToolbar;

    public final ContactSlider contactSlider;

    public final TextView contactHint;

    public final RecyclerView contactRecycler;

    public final ContactSlider indexBar;

    public final RecyclerView recyclerView;

    /**
     * Only bind reaches this constructor, with six non-null views.
     */
    private FragmentContactListBinding(View rootView, BaseToolbar contactToolbar, ContactSlider contactSlider, TextView contactHint, RecyclerView contactRecycler, ContactSlider indexBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contactToolbar = contactToolbar;
        this.contactSlider = contactSlider;
        this.contactHint = contactHint;
        this.contactRecycler = contactRecycler;
        this.indexBar = indexBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentContactListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, because addView is called on it
     * after inflation.
     */
    public static FragmentContactListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contactToolbar;
            BaseToolbar contactToolbar = ViewBindings.findChildViewById(rootView, id);
            if (contactToolbar == null) {
                break missingId;
            }
            // contactSlider and indexBar share the ContactSlider type but are looked up by
            // different ids, so each needs its own view in the layout.
            id = R.id.contactSlider;
            ContactSlider contactSlider = ViewBindings.findChildViewById(rootView, id);
            if (contactSlider == null) {
                break missingId;
            }
            id = R.id.contactHint;
            TextView contactHint = ViewBindings.findChildViewById(rootView, id);
            if (contactHint == null) {
                break missingId;
            }
            // contactRecycler and recyclerView are likewise separate lookups; neither may be
            // missing.
            id = R.id.contactRecycler;
            RecyclerView contactRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contactRecycler == null) {
                break missingId;
            }
            id = R.id.indexBar;
            ContactSlider indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentContactListBinding(rootView, contactToolbar, contactSlider, contactHint, contactRecycler, indexBar, recyclerView);
        }
        // Example: if the layout defines contactRecycler but not recyclerView, the first five
        // lookups succeed, id ends as R.id.recyclerView, and the exception names it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
