/*
 * Binds the transaction detail screen: a recycler, a toolbar and a frame layout under one root.
 * inflate builds the layout and hands its root to bind. bind looks up the three views and either
 * returns the binding or throws, naming the first view it could not find, so a caller never gets a
 * binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for transaction_detail.xml. */
public final class TransactionDetailBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recycler;

    public final BaseToolbar toolbar;

    public final FrameLayout rootLayout;

    private TransactionDetailBinding(View rootView, RecyclerView recycler, BaseToolbar toolbar, FrameLayout rootLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater without attaching, so the root's layout parameters are made
     * for that parent. The root is added afterwards only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static TransactionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            return new TransactionDetailBinding(rootView, recycler, toolbar, rootLayout);
        }
        // Reached only by a break. For example, if recycler and toolbar are found but rootLayout
        // is not, id is R.id.rootLayout and the message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
