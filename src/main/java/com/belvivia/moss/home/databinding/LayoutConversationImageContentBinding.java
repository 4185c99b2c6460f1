package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_image_content.xml. */
public final class LayoutConversationImageContentBinding implements ViewBinding {
    private final View rootView;

    private LayoutConversationImageContentBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationImageContentBinding bind(View rootView) {
        return new LayoutConversationImageContentBinding(rootView);
    }
}
