package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_text_preview_start.xml. */
public final class RecyclerItemConversationTextPreviewStartBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemConversationTextPreviewStartBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationTextPreviewStartBinding bind(View rootView) {
        return new RecyclerItemConversationTextPreviewStartBinding(rootView);
    }
}
