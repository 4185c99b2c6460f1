/*
 * Binds the start-side text message layout to a plain TextView, tvMessage, found once beneath the
 * supplied root.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_text_start_content.xml. */
public final class LayoutConversationTextStartContentBinding implements ViewBinding {
    private final View rootView;

    /**
     * Final and set only by the private constructor, so once bind returns it always refers to the
     * found view.
     */
    public final TextView tvMessage;

    private LayoutConversationTextStartContentBinding(View rootView, TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * If findChildViewById finds no view with R.id.tvMessage, control leaves the block and a
     * NullPointerException naming that id is thrown; otherwise the binding is returned.
     */
    public static LayoutConversationTextStartContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            return new LayoutConversationTextStartContentBinding(rootView, tvMessage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
