/*
 * Gives typed access to the search contact layout's list, cancel view and text input. The one
 * inflate method creates a root, optionally adds it to the parent, and passes it to bind. bind
 * looks up the three views in order and either returns a binding holding all of them or throws,
 * naming the first id missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for search_contact.xml. */
public final class SearchContactBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView contactRecycler;

    public final View searchCancel;

    public final EditText searchInput;

    private SearchContactBinding(View rootView, RecyclerView contactRecycler, View searchCancel, EditText searchInput) {
        this.rootView = rootView;
        this.contactRecycler = contactRecycler;
        this.searchCancel = searchCancel;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parent-less overload, but passing a null parent with attachToParent false still
     * works, because only addView needs the parent.
     */
    public static SearchContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params, which leaves the same
        // detached root for bind whether or not it is added below.
        View root = inflater.inflate(R.layout.search_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks is contactRecycler, searchCancel, searchInput. For example, a root lacking
     * only the input throws for searchInput after the first two lookups succeed.
     */
    public static SearchContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contactRecycler;
            RecyclerView contactRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contactRecycler == null) {
                break missingId;
            }
            id = R.id.searchCancel;
            View searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            return new SearchContactBinding(rootView, contactRecycler, searchCancel, searchInput);
        }
        // Converts the failing id into its package:id/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
