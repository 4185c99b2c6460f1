/*
 * Binds the conversation_call layout's call action view and a FrameLayout call container. Only
 * bind is provided, so the caller supplies an already inflated root. bind finds both ids under it
 * and returns a binding, or throws naming the first id it could not find.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for conversation_call.xml. */
public final class ConversationCallBinding implements ViewBinding {
    private final View rootView;

    public final View conversationCallAction;

    /**
     * Must be a FrameLayout or a subclass, or bind throws ClassCastException.
     */
    public final FrameLayout callContainer;

    private ConversationCallBinding(View rootView, View conversationCallAction, FrameLayout callContainer) {
        this.rootView = rootView;
        this.conversationCallAction = conversationCallAction;
        this.callContainer = callContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ConversationCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conversationCallAction;
            // Only rootView's descendants are searched. If rootView is not a ViewGroup, every
            // lookup returns null and bind throws for conversationCallAction.
            View conversationCallAction = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallAction == null) {
                break missingId;
            }
            id = R.id.callContainer;
            FrameLayout callContainer = ViewBindings.findChildViewById(rootView, id);
            if (callContainer == null) {
                break missingId;
            }
            return new ConversationCallBinding(rootView, conversationCallAction, callContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
