/*
 * Collects a Lottie logo and two text views from beneath a ChatMessageStartView so callers can
 * reach them through typed fields. bind checks them in the order image_logo, text_card, text_name
 * and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageStartView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartLogoBinding implements ViewBinding {
    public final View rootView;

    public final LottieAnimationView imageLogo;

    public final TextView textCard;

    public final TextView textName;

    public ChatStartLogoBinding(View rootView,
                                LottieAnimationView imageLogo, TextView textCard,
                                TextView textName) {
        this.rootView = rootView;
        this.imageLogo = imageLogo;
        this.textCard = textCard;
        this.textName = textName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatStartLogoBinding bind(ChatMessageStartView rootView) {
        int id;
        // Each step overwrites id before searching, so a break leaves id pointing at the missing
        // view. If image_logo is found but text_card is not, the message names text_card and
        // text_name is never looked up.
        missingId: {
            id = R.id.image_logo;
            LottieAnimationView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.text_card;
            TextView textCard = ViewBindings.findChildViewById(rootView, id);
            if (textCard == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            return new ChatStartLogoBinding(rootView, imageLogo, textCard,
                    textName);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message shows a readable identifier instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
