/*
 * Holds the text preview screen's FrameLayout root, the inner preview container and the preview
 * TextView; all three are supplied to the constructor, since nothing is searched for here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for activity_conversation_text_preview.xml; its owner looks the views up and builds it. */
public final class ConversationTextPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout previewContainer;

    public final TextView textPreview;

    public ConversationTextPreviewBinding(FrameLayout rootView, FrameLayout previewContainer, TextView textPreview) {
        this.rootView = rootView;
        this.previewContainer = previewContainer;
        this.textPreview = textPreview;
    }

    /**
     * Typed as FrameLayout so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
