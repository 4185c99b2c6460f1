package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_text_preview_end.xml. */
public final class RecyclerItemConversationTextPreviewEndBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemConversationTextPreviewEndBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationTextPreviewEndBinding bind(View rootView) {
        return new RecyclerItemConversationTextPreviewEndBinding(rootView);
    }
}
