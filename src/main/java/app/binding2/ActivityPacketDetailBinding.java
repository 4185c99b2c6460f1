/*
 * Binds the packet detail screen. inflate builds the view tree from its layout, and bind finds the
 * top view, refresh layout, refund tip, toolbar and list by ID and stores them in final fields.
 * Five IDs are looked up, yet the binding exposes six view fields. refreshLayout gets no lookup of
 * its own and reuses the result of the refresh lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_packet_detail.xml. */
public final class ActivityPacketDetailBinding implements ViewBinding {
    private final View rootView;

    public final View top;

    public final PageRefreshLayout refresh;

    public final TextView refundTip;

    public final BaseToolbar toolbar;

    public final RecyclerView recycler;

    /**
     * Holds the same object as refresh, so a setting made through either field affects the one
     * layout.
     */
    public final PageRefreshLayout refreshLayout;

    private ActivityPacketDetailBinding(View rootView, View top, PageRefreshLayout refresh, TextView refundTip, BaseToolbar toolbar, RecyclerView recycler, PageRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.top = top;
        this.refresh = refresh;
        this.refundTip = refundTip;
        this.toolbar = toolbar;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPacketDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPacketDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true the parent must be non-null, since addView
        // is then called on it.
        View root = inflater.inflate(R.layout.activity_packet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPacketDetailBinding bind(View rootView) {
        int id;
        // Lookups run in the listed order and stop at the first null. The break carries id, which
        // still names the missing view, to the throw below.
        missingId: {
            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            id = R.id.refresh;
            PageRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            id = R.id.refundTip;
            TextView refundTip = ViewBindings.findChildViewById(rootView, id);
            if (refundTip == null) {
                break missingId;
            }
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
            // The list's one refresh layout, which the detail's page collector calls refreshLayout.
            PageRefreshLayout refreshLayout = refresh;
            return new ActivityPacketDetailBinding(rootView, top, refresh, refundTip, toolbar, recycler, refreshLayout);
        }
        // If recycler is the only absent view, id is R.id.recycler when the block exits, and the
        // exception message carries that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
