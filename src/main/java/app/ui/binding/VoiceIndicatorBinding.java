/*
 * Binds a small state indicator made of a Lottie animation and a time text. There is no inflate
 * here, so the caller inflates the layout and passes its root to bind. bind finds both children by
 * id and throws a message naming the first one that is missing. The root is kept exactly as given
 * and returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_message_state_view.xml. */
public final class VoiceIndicatorBinding implements ViewBinding {
    private final View rootView;

    public final LottieAnimationView conversationState;

    public final TextView conversationTime;

    private VoiceIndicatorBinding(View rootView, LottieAnimationView conversationState, TextView conversationTime) {
        this.rootView = rootView;
        this.conversationState = conversationState;
        this.conversationTime = conversationTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VoiceIndicatorBinding bind(View rootView) {
        int id;
        // conversationState is looked up first, so when both children are absent the message names
        // conversationState.
        missingId: {
            id = R.id.conversationState;
            LottieAnimationView conversationState = ViewBindings.findChildViewById(rootView, id);
            if (conversationState == null) {
                break missingId;
            }
            id = R.id.conversationTime;
            TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
            if (conversationTime == null) {
                break missingId;
            }
            return new VoiceIndicatorBinding(rootView, conversationState, conversationTime);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
