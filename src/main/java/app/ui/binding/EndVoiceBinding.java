/*
 * Binds a ChatMessageEndView holding the duration label, item layout and listening animation of a
 * voice row. bind finds them in that order and stops at the first missing one, throwing a
 * NullPointerException that names it. Unlike StartVoiceBinding, it needs no tail view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageEndView;

import orzs.faawt.ckj_20260322175801.R;

public final class EndVoiceBinding implements ViewBinding {
    public final TextView voiceDuration;
    public final LinearLayout voiceItemLayout;
    public final LottieAnimationView voiceListening;
    public final View rootView;

    public EndVoiceBinding(View rootView, TextView voiceDuration, LinearLayout voiceItemLayout, LottieAnimationView voiceListening) {
        this.rootView = rootView;
        this.voiceDuration = voiceDuration;
        this.voiceItemLayout = voiceItemLayout;
        this.voiceListening = voiceListening;
    }

    public static EndVoiceBinding bind(ChatMessageEndView root) {
        // viewId is overwritten before each lookup, so when the layout is found but the animation
        // is not, the message names conversation_voice_listening.
        int viewId = R.id.conversation_voice_duration;
        TextView duration = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (duration != null) {
            viewId = R.id.conversation_voice_item_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (layout != null) {
                viewId = R.id.conversation_voice_listening;
                LottieAnimationView listening = (LottieAnimationView) ViewBindings.findChildViewById(root, viewId);
                if (listening != null) {
                    // Reached only when all three lookups succeed; the root is kept as a View for
                    // getRoot.
                    return new EndVoiceBinding(root, duration, layout, listening);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
