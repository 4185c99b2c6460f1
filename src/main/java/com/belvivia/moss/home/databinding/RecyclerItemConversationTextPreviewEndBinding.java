/*
 * Creates or wraps the layout for an end-side text link preview and keeps its
 * MessageTextPreviewView. inflate builds the view tree without attaching it, adds it to the parent
 * when asked, and then passes the root to bind.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.belvivia.moss.home.widget.MessageTextPreviewView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_text_preview_end.xml. */
public final class RecyclerItemConversationTextPreviewEndBinding implements ViewBinding {
    private final View rootView;

    public final MessageTextPreviewView previewView;

    private RecyclerItemConversationTextPreviewEndBinding(View rootView, MessageTextPreviewView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationTextPreviewEndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated root itself rather than the
        // parent, which is the view bind needs. Attaching is then done by hand, and that step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_conversation_text_preview_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This bind has no required-view check. previewView holds whatever findViewById returns for
     * preview_view.
     */
    public static RecyclerItemConversationTextPreviewEndBinding bind(View rootView) {
        MessageTextPreviewView previewView = rootView.findViewById(R.id.preview_view);
        return new RecyclerItemConversationTextPreviewEndBinding(rootView, previewView);
    }
}
