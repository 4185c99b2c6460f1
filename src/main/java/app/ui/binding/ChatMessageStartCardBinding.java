/*
 * Binds two LottieAnimationView images and three TextViews inside a ChatMessageStartView. bind
 * tries the ids in a fixed order: image_card, image_cover, text_card, text_content and text_title.
 * The first null result leaves the labeled block, and the code after it reports that id's resource
 * name in a NullPointerException. If every lookup succeeds, the searched ChatMessageStartView
 * becomes the root of the returned binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageStartView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMessageStartCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView imageCard;

  @NonNull
  public final LottieAnimationView imageCover;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  public ChatMessageStartCardBinding(@NonNull View rootView,
      @NonNull LottieAnimationView imageCard, @NonNull LottieAnimationView imageCover,
      @NonNull TextView textCard, @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageCover = imageCover;
    this.textCard = textCard;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageStartCardBinding bind(@NonNull ChatMessageStartView rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // instance, a missing text_content stops the search, and text_title is never tried.
    missingId: {
      id = R.id.image_card;
      LottieAnimationView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_cover;
      LottieAnimationView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_card;
      TextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ChatMessageStartCardBinding(rootView, imageCard, imageCover, textCard, textContent,
          textTitle);
    }
    // The lookup order decides which id the message names when more than one is absent.
    // getResourceName expands the id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
