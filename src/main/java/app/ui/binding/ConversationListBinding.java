/*
 * Pairs a HomeAddWindowView root with a RecyclerView list. There is no bind method, so the caller
 * must pass both views to the constructor, and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.HomeAddWindowView;

import androidx.viewbinding.ViewBinding;

public final class ConversationListBinding implements ViewBinding {
  @NonNull
  public final HomeAddWindowView rootView;

  @NonNull
  public final RecyclerView recyclerConversationWindowList;

  public ConversationListBinding(@NonNull HomeAddWindowView rootView,
      @NonNull RecyclerView recyclerConversationWindowList) {
    this.rootView = rootView;
    this.recyclerConversationWindowList = recyclerConversationWindowList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
