/*
 * Binds a MessageContactCardView found by id inside a ConstraintLayout root. bind does the single
 * lookup. A null result leaves the labeled block and throws with the resource name of
 * conversation_contact_card; otherwise the layout itself becomes the root of the returned binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageContactCardView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ContactCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MessageContactCardView conversationContactCard;

  public ContactCardBinding(@NonNull View rootView,
      @NonNull MessageContactCardView conversationContactCard) {
    this.rootView = rootView;
    this.conversationContactCard = conversationContactCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull ConstraintLayout rootView) {
    int id;
    missingId: {
      id = R.id.conversation_contact_card;
      MessageContactCardView conversationContactCard = ViewBindings.findChildViewById(rootView, id);
      if (conversationContactCard == null) {
        break missingId;
      }

      // The root field is typed View, so the binding does not keep the ConstraintLayout type of
      // the argument.
      return new ContactCardBinding(rootView, conversationContactCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
