/*
 * Binds an item layout rooted at a ConstraintLayout and exposes seven children as final fields: an
 * avatar image, host content text, host image, host video holder image, and name, replied and time
 * texts. bind checks the child IDs one at a time inside a labelled block. The first lookup that
 * returns null breaks out, and the code after the block turns that ID into the message of a
 * NullPointerException. Only when every child exists does it build the binding around the cast
 * root.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class InteractiveItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView hostContent;

  public final ImageView hostImage;

  public final ImageView hostVideoHolder;

  public final TextView name;

  public final TextView replied;

  public final TextView time;

  public InteractiveItemBinding(ConstraintLayout rootView, ImageView avatar, TextView hostContent,
      ImageView hostImage, ImageView hostVideoHolder, TextView name, TextView replied,
      TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.hostContent = hostContent;
    this.hostImage = hostImage;
    this.hostVideoHolder = hostVideoHolder;
    this.name = name;
    this.replied = replied;
    this.time = time;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so at a break it holds exactly the ID that failed. For
   * example, if the avatar and host content are found but the host image is not, the message ends
   * with interactive_item_host_image and the later lookups never run.
   */
  public static InteractiveItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.interactive_item_avatar;
      ImageView interactiveItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemAvatar == null) {
        break missingId;
      }

      id = R.id.interactive_item_host_content;
      TextView interactiveItemHostContent = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemHostContent == null) {
        break missingId;
      }

      id = R.id.interactive_item_host_image;
      ImageView interactiveItemHostImage = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemHostImage == null) {
        break missingId;
      }

      id = R.id.interactive_item_host_video_holder;
      ImageView interactiveItemHostVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemHostVideoHolder == null) {
        break missingId;
      }

      id = R.id.interactive_item_name;
      TextView interactiveItemName = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemName == null) {
        break missingId;
      }

      id = R.id.interactive_item_replied;
      TextView interactiveItemReplied = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemReplied == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once the first six children have been found; a child missing
      // earlier is reported as a missing ID instead.
      ConstraintLayout llInteractiveItem = ((ConstraintLayout) rootView);

      id = R.id.interactive_item_time;
      TextView interactiveItemTime = ViewBindings.findChildViewById(rootView, id);
      if (interactiveItemTime == null) {
        break missingId;
      }

      return new InteractiveItemBinding(llInteractiveItem, interactiveItemAvatar,
          interactiveItemHostContent, interactiveItemHostImage, interactiveItemHostVideoHolder,
          interactiveItemName, interactiveItemReplied, interactiveItemTime);
    }
    // Reached only by a break; getResourceName supplies the full package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
