/*
 * Binds the start-side voice message layout, giving typed access to its Lottie animation view,
 * duration text and bubble view. Instances are made only by bind, which finds the three children
 * beneath the root in order and throws on the first one missing, so every field of a returned
 * binding is non-null.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_voice_start_content.xml. */
public final class LayoutConversationVoiceStartContentBinding implements ViewBinding {
    private final View rootView;

    public final LottieAnimationView lavVoice;

    public final TextView tvDuration;

    /**
     * Declared as View, so the lookup accepts whatever view type carries this id.
     */
    public final View voiceBubble;

    private LayoutConversationVoiceStartContentBinding(View rootView, LottieAnimationView lavVoice, TextView tvDuration, View voiceBubble) {
        this.rootView = rootView;
        this.lavVoice = lavVoice;
        this.tvDuration = tvDuration;
        this.voiceBubble = voiceBubble;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup resets id before searching, so a break carries out the id of exactly the view
     * that was not found.
     */
    public static LayoutConversationVoiceStartContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.lavVoice;
            LottieAnimationView lavVoice = ViewBindings.findChildViewById(rootView, id);
            if (lavVoice == null) {
                break missingId;
            }
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.voiceBubble;
            View voiceBubble = ViewBindings.findChildViewById(rootView, id);
            if (voiceBubble == null) {
                break missingId;
            }
            return new LayoutConversationVoiceStartContentBinding(rootView, lavVoice, tvDuration, voiceBubble);
        }
        // getResourceName makes the message show the id's resource name instead of its integer
        // value.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
