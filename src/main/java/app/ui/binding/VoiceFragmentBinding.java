/*
 * Binds the views of a voice input panel: a hint text, a Lottie wave animation, a countdown
 * container with its text, and a second wave view. inflate builds the layout, and bind finds the
 * five children in a fixed order. The constructor is private, so instances come only from bind. A
 * missing child stops bind at the first gap and throws, so a binding that is returned never holds
 * a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for voice_fragment.xml. */
public final class VoiceFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView hint;

    public final LottieAnimationView wave;

    public final View countdown;

    public final View voiceInputWave;

    public final TextView countdownText;

    private VoiceFragmentBinding(View rootView, TextView hint, LottieAnimationView wave, View countdown, View voiceInputWave, TextView countdownText) {
        this.rootView = rootView;
        this.hint = hint;
        this.wave = wave;
        this.countdown = countdown;
        this.voiceInputWave = voiceInputWave;
        this.countdownText = countdownText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VoiceFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent, so the root gets no layout params from a
     * parent at inflate time.
     */
    public static VoiceFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceFragmentBinding bind(View rootView) {
        int id;
        // Lookups run in the order hint, wave, countdown, voiceInputWave, countdownText, and the
        // first missing one wins; if both countdown and countdownText are gone, the error names
        // countdown.
        missingId: {
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.wave;
            // findChildViewById is generic, so the type comes from the declared variable; a view
            // with this id that is not a LottieAnimationView fails with a ClassCastException here,
            // not with the missing-view message.
            LottieAnimationView wave = ViewBindings.findChildViewById(rootView, id);
            if (wave == null) {
                break missingId;
            }
            id = R.id.countdown;
            View countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }
            id = R.id.voiceInputWave;
            View voiceInputWave = ViewBindings.findChildViewById(rootView, id);
            if (voiceInputWave == null) {
                break missingId;
            }
            id = R.id.countdownText;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            return new VoiceFragmentBinding(rootView, hint, wave, countdown, voiceInputWave, countdownText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
