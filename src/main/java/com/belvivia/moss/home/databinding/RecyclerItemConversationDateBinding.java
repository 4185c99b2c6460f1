package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_date.xml. */
public final class RecyclerItemConversationDateBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemConversationDateBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationDateBinding bind(View rootView) {
        return new RecyclerItemConversationDateBinding(rootView);
    }
}
