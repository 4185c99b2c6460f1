/*
 * Binds a LinearLayout root to five children of a transaction row: amount, status and
 * sub-transaction TextViews, an icon ImageView and a FrameLayout status background. bind looks
 * them up in a fixed order and builds the binding only if all are present. The first missing one
 * stops the remaining lookups and is named in the thrown NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView transactionItemCurrencyAmount;

  @NonNull
  public final ImageView transactionItemCurrencyIcon;

  @NonNull
  public final TextView transactionItemStatus;

  @NonNull
  public final FrameLayout transactionItemStatusBg;

  @NonNull
  public final TextView transactionItemSubTransaction;

  public TransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transactionItemCurrencyAmount,
      @NonNull ImageView transactionItemCurrencyIcon, @NonNull TextView transactionItemStatus,
      @NonNull FrameLayout transactionItemStatusBg,
      @NonNull TextView transactionItemSubTransaction) {
    this.rootView = rootView;
    this.transactionItemCurrencyAmount = transactionItemCurrencyAmount;
    this.transactionItemCurrencyIcon = transactionItemCurrencyIcon;
    this.transactionItemStatus = transactionItemStatus;
    this.transactionItemStatusBg = transactionItemStatusBg;
    this.transactionItemSubTransaction = transactionItemSubTransaction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id, looks up the view and breaks on null. The id left behind is therefore
    // always the one that failed.
    missingId: {
      id = R.id.transaction_item_currency_amount;
      TextView transactionItemCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemCurrencyAmount == null) {
        break missingId;
      }

      // Assigning the generic result to an ImageView inserts a cast, so a non-image view under
      // this id throws ClassCastException here.
      id = R.id.transaction_item_currency_icon;
      ImageView transactionItemCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.transaction_item_status;
      TextView transactionItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemStatus == null) {
        break missingId;
      }

      // The status background must be a FrameLayout. Any other view type under this id fails the
      // assignment cast.
      id = R.id.transaction_item_status_bg;
      FrameLayout transactionItemStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemStatusBg == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means every field below is non-null.
      id = R.id.transaction_item_sub_transaction;
      TextView transactionItemSubTransaction = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemSubTransaction == null) {
        break missingId;
      }

      // The arguments follow the constructor order: amount, icon, status, status background,
      // sub-transaction. A root that is not a LinearLayout throws ClassCastException on the cast.
      return new TransactionItemBinding((LinearLayout) rootView, transactionItemCurrencyAmount,
          transactionItemCurrencyIcon, transactionItemStatus, transactionItemStatusBg,
          transactionItemSubTransaction);
    }
    // For example, with amount and icon found but status missing, id holds
    // R.id.transaction_item_status, and the status background and sub-transaction views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
