/*
 * Inflates or binds moments_interactive and hands out its toolbar, RecyclerView and
 * PageRefreshLayout. Both inflate overloads funnel into bind, which resolves the three children in
 * a fixed order and either builds the binding or throws, so holders can use the fields without
 * null checks.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for moments_interactive.xml. */
public final class MomentsInteractiveBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final RecyclerView recycler;

    public final PageRefreshLayout refresh;

    private MomentsInteractiveBinding(View rootView, BaseToolbar toolbar, RecyclerView recycler, PageRefreshLayout refresh) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MomentsInteractiveBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container, so its own
        // root layout attributes are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static MomentsInteractiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moments_interactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MomentsInteractiveBinding bind(View rootView) {
        // Lookups run toolbar, recycler, refresh; when several are absent, id still holds the
        // first missing one when the block is left, so only that one is reported.
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.refresh;
            PageRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            return new MomentsInteractiveBinding(rootView, toolbar, recycler, refresh);
        }
        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
