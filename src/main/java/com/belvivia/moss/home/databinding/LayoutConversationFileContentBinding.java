package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_file_content.xml. */
public final class LayoutConversationFileContentBinding implements ViewBinding {
    private final View rootView;

    public final View fileCard;

    private LayoutConversationFileContentBinding(View rootView, View fileCard) {
        this.rootView = rootView;
        this.fileCard = fileCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationFileContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fileCard;
            View fileCard = ViewBindings.findChildViewById(rootView, id);
            if (fileCard == null) {
                break missingId;
            }
            return new LayoutConversationFileContentBinding(rootView, fileCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
