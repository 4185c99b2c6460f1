/*
 * Holds typed references to the views of the transaction filter layout: two lists, a cancel view
 * and a confirm view. The static bind looks each one up under an already inflated root in a fixed
 * order. It either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find.
 */
package app.binding2;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_transaction_filter.xml. */
public final class TransactionFilterBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot; the ids are searched among its
     * descendants, not on this view itself.
     */
    private final View rootView;

    public final RecyclerView recycler;

    public final View cancel;

    public final View confirm;

    public final RecyclerView recyclerView;

    private TransactionFilterBinding(View rootView, RecyclerView recycler, View cancel, View confirm, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.cancel = cancel;
        this.confirm = confirm;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionFilterBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // Leaving this block by break skips the constructor and falls through to the throw below;
        // the return is the only normal exit.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.confirm;
            View confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new TransactionFilterBinding(rootView, recycler, cancel, confirm, recyclerView);
        }
        // Turns the missing id into its full resource name, of the form <package>:id/<entry>, for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
