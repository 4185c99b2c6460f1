/*
 * Binds an item rooted at a FrameLayout and exposes an avatar ImageView and a count TextView. bind
 * also requires a LinearLayout child with its own ID, which is checked first and not stored in the
 * binding. Any absent child stops the lookups and produces a NullPointerException naming it.
 */
package app.moments.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsItemInteractiveBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView avatar;

  public final TextView count;

  public MomentsItemInteractiveBinding(FrameLayout rootView, ImageView avatar, TextView count) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The LinearLayout lookup is only a precondition. If that view is missing, bind fails with
   * moments_item_interactive in the message before it searches for the avatar and count.
   */
  public static MomentsItemInteractiveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.moments_item_interactive;
      LinearLayout momentsItemInteractive = ViewBindings.findChildViewById(rootView, id);
      if (momentsItemInteractive == null) {
        break missingId;
      }

      id = R.id.moments_item_interactive_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.moments_item_interactive_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all three lookups have passed.
      return new MomentsItemInteractiveBinding((FrameLayout) rootView, avatar, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
