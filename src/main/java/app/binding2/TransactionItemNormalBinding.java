/*
 * Binds a LinearLayout root to two TextViews, content and title. bind resolves content first, then
 * title, and returns the binding when both exist. Otherwise it throws a NullPointerException
 * naming the first missing id. getRoot returns the LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class TransactionItemNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView transactionItemNormalContent;

  @NonNull
  public final TextView transactionItemNormalTitle;

  public TransactionItemNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transactionItemNormalContent,
      @NonNull TextView transactionItemNormalTitle) {
    this.rootView = rootView;
    this.transactionItemNormalContent = transactionItemNormalContent;
    this.transactionItemNormalTitle = transactionItemNormalTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets either null check skip the return and land on the shared error code
    // with id set.
    missingId: {
      id = R.id.transaction_item_normal_content;
      TextView transactionItemNormalContent = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemNormalContent == null) {
        break missingId;
      }

      // Checked only after content was found, so a layout lacking both reports
      // transaction_item_normal_content.
      id = R.id.transaction_item_normal_title;
      TextView transactionItemNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemNormalTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a different root type. Content
      // comes before title, as in the constructor.
      return new TransactionItemNormalBinding((LinearLayout) rootView, transactionItemNormalContent,
          transactionItemNormalTitle);
    }
    // For example, content present and title absent leaves id at
    // R.id.transaction_item_normal_title, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
