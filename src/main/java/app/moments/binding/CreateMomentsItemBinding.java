/*
 * Wraps an item layout whose root is a ConstraintLayout and exposes its two ImageView children,
 * media and play, as final fields. The static bind method looks up each child by resource ID and
 * returns a fully populated binding, or throws a NullPointerException naming the first ID it could
 * not find. getRoot hands back the same root the binding was built on.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class CreateMomentsItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView media;

  public final ImageView play;

  public CreateMomentsItemBinding(ConstraintLayout rootView, ImageView media, ImageView play) {
    this.rootView = rootView;
    this.media = media;
    this.play = play;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order, and id is reassigned before each one, so at a break it holds
   * the ID that failed. The root is cast to ConstraintLayout only after both children are found.
   */
  public static CreateMomentsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.create_moments_item_media;
      ImageView createMomentsItemMedia = ViewBindings.findChildViewById(rootView, id);
      if (createMomentsItemMedia == null) {
        break missingId;
      }

      id = R.id.create_moments_item_play;
      ImageView createMomentsItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (createMomentsItemPlay == null) {
        break missingId;
      }

      return new CreateMomentsItemBinding((ConstraintLayout) rootView, createMomentsItemMedia,
          createMomentsItemPlay);
    }
    // Reached only through a break. Example: with media present but play absent, the message ends
    // with create_moments_item_play, taken from the package:type/entry name that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
