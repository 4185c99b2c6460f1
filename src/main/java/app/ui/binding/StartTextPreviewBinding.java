/*
 * Binds a FrameLayout holding one text preview view under conversation_preview, the same id
 * EndTextPreviewBinding looks up; bind throws a NullPointerException naming it when absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageTextPreviewView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartTextPreviewBinding implements ViewBinding {
    public final MessageTextPreviewView previewView;
    public final FrameLayout rootFrame;

    public StartTextPreviewBinding(FrameLayout rootFrame, MessageTextPreviewView previewView) {
        this.rootFrame = rootFrame;
        this.previewView = previewView;
    }

    public static StartTextPreviewBinding bind(View root) {
        int viewId = R.id.conversation_preview;
        MessageTextPreviewView view = (MessageTextPreviewView) ViewBindings.findChildViewById(root, viewId);
        if (view != null) {
            // The root is cast to FrameLayout only after the preview is found, so a missing child
            // is reported before a wrong root type.
            return new StartTextPreviewBinding((FrameLayout) root, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }
}
