/*
 * Binds a ChatMessageStartView holding the duration label, item layout and listening animation of
 * a voice row. bind checks those three and then a tail ImageView, in that order, and throws a
 * NullPointerException naming the first one absent. Only the first three are kept in fields, and
 * the tail check has no counterpart in EndVoiceBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageStartView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartVoiceBinding implements ViewBinding {
    public final TextView voiceDuration;
    public final LinearLayout voiceItemLayout;
    public final LottieAnimationView voiceListening;
    public final View rootView;

    public StartVoiceBinding(View rootView, TextView voiceDuration, LinearLayout voiceItemLayout, LottieAnimationView voiceListening) {
        this.rootView = rootView;
        this.voiceDuration = voiceDuration;
        this.voiceItemLayout = voiceItemLayout;
        this.voiceListening = voiceListening;
    }

    public static StartVoiceBinding bind(ChatMessageStartView root) {
        // viewId is reassigned before every lookup, so the exception message names whichever view
        // was not found, for example conversation_voice_tail when only the tail is missing.
        int viewId = R.id.conversation_voice_duration;
        TextView duration = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (duration != null) {
            viewId = R.id.conversation_voice_item_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (layout != null) {
                viewId = R.id.conversation_voice_listening;
                LottieAnimationView listening = (LottieAnimationView) ViewBindings.findChildViewById(root, viewId);
                if (listening != null) {
                    // The tail view is required but not kept.
                    viewId = R.id.conversation_voice_tail;
                    // The tail is cast to ImageView, so a view of another type under this id fails
                    // with ClassCastException rather than the missing-view message.
                    if (((ImageView) ViewBindings.findChildViewById(root, viewId)) != null) {
                        return new StartVoiceBinding(root, duration, layout, listening);
                    }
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
