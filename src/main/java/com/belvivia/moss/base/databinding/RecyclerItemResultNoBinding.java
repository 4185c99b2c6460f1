/*
 * Wraps an inflated result-item view together with the EmptyView inside it, so callers reach that
 * child through a field. The static bind method is the only way to build one, because the
 * constructor is private.
 */
package com.belvivia.moss.base.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.EmptyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_result_no.xml. */
public final class RecyclerItemResultNoBinding implements ViewBinding {
    private final View rootView;

    public final EmptyView emptyView;

    private RecyclerItemResultNoBinding(View rootView, EmptyView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemResultNoBinding bind(View rootView) {
        int id;
        // The labeled block is left early only when the EmptyView child is missing. That falls
        // through to the throw, which names the absent id. A found view returns from inside the
        // block.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            return new RecyclerItemResultNoBinding(rootView, emptyView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
