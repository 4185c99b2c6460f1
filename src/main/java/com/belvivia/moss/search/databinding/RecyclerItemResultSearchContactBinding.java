package com.belvivia.moss.search.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_result_search_contact.xml. */
public final class RecyclerItemResultSearchContactBinding implements ViewBinding {
    private final View rootView;

    public final StatePageView searchView;

    private RecyclerItemResultSearchContactBinding(View rootView, StatePageView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemResultSearchContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.searchView;
            StatePageView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            return new RecyclerItemResultSearchContactBinding(rootView, searchView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
