/*
 * Groups typed references to a header's divider, text and title and to a RecyclerView list, all
 * under a ConversationTopView root. There is no bind method, so instances come only from the
 * constructor, and getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ConversationTopView;

import androidx.viewbinding.ViewBinding;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  public final ConversationTopView rootView;

  /**
   * Typed as a plain View, so callers can use only View methods on the divider unless they cast
   * it.
   */
  @NonNull
  public final View conversationTopDivider;

  @NonNull
  public final TextView conversationTopText;

  @NonNull
  public final TextView conversationTopTitle;

  @NonNull
  public final RecyclerView recyclerConversationWindowList;

  /**
   * No lookup or null check happens here, so a binding built directly depends on the caller
   * passing the right views.
   */
  public ChatListBinding(@NonNull ConversationTopView rootView,
      @NonNull LinearLayout conversationTopCancelBtn,
      @NonNull View conversationTopDivider,
      @NonNull TextView conversationTopText,
      @NonNull TextView conversationTopTitle,
      @NonNull RecyclerView recyclerConversationWindowList,
      @NonNull TextView tvConversationWindowNewsCount,
      @NonNull TextView tvConversationWindowNewsNoticeCount,
      @NonNull TextView tvConversationWindowNewsTitle) {
    this.rootView = rootView;
    this.conversationTopDivider = conversationTopDivider;
    this.conversationTopText = conversationTopText;
    this.conversationTopTitle = conversationTopTitle;
    this.recyclerConversationWindowList = recyclerConversationWindowList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
