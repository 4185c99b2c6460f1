/*
 * Binds the three required children of a ChatMessageEndView by resource ID, looking each up with
 * ViewBindings and failing with a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageEndView;

import orzs.faawt.ckj_20260322175801.R;

public final class VideoTrimmingArgs implements ViewBinding {
  /**
   * Declared as View, though bind here always passes a ChatMessageEndView.
   */
  public final View rootView;

  public final LottieAnimationView logoView;

  public final TextView cardText;

  public final TextView nameText;

  public VideoTrimmingArgs(View rootView, LottieAnimationView logoView, TextView cardText,
      TextView nameText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.cardText = cardText;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static VideoTrimmingArgs bind(ChatMessageEndView rootView) {
    int id;
    // A lookup that returns null records its ID and breaks out of this labeled block, so only the
    // first missing child is reported and the constructor runs only when all three views are
    // found.
    missingId: {
      LottieAnimationView logoView = ViewBindings.findChildViewById(rootView, R.id.image_logo);
      if (logoView == null) {
        id = R.id.image_logo;
        break missingId;
      }

      TextView cardText = ViewBindings.findChildViewById(rootView, R.id.text_card);
      if (cardText == null) {
        id = R.id.text_card;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (nameText == null) {
        id = R.id.text_name;
        break missingId;
      }

      return new VideoTrimmingArgs(rootView, logoView, cardText, nameText);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
