/*
 * Binds a FrameLayout root to the TextView with id transactions_item_date. bind returns a binding
 * holding both views, or throws a NullPointerException naming that id. getRoot returns the
 * FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class TransactionsItemDateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView transactionsItemDate;

  public TransactionsItemDateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView transactionsItemDate) {
    this.rootView = rootView;
    this.transactionsItemDate = transactionsItemDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsItemDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // One lookup decides the outcome: found leads to the return inside the block, missing leads to
    // a break to the error path.
    missingId: {
      id = R.id.transactions_item_date;
      TextView transactionsItemDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionsItemDate == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the date view is found. A root of another type
      // throws ClassCastException.
      return new TransactionsItemDateBinding((FrameLayout) rootView, transactionsItemDate);
    }
    // After a break, id can only be R.id.transactions_item_date, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
