package com.belvivia.moss.contact.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_profile_moments.xml. */
public final class RecyclerItemProfileMomentsBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemProfileMomentsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemProfileMomentsBinding bind(View rootView) {
        return new RecyclerItemProfileMomentsBinding(rootView);
    }
}
