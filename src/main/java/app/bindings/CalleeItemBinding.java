/*
 * Binds a FrameLayout root to its CalleeView child; bind resolves the child by id, returning a
 * binding whose contentLayout is the root, or throws naming the missing id.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import com.belvivia.moss.call.widget.CalleeView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalleeItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout contentLayout;

  public final CalleeView calleeView;

  public CalleeItemBinding(FrameLayout rootView, FrameLayout contentLayout,
      CalleeView calleeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.calleeView = calleeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CalleeItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting before the lookup means a root of any other type fails with ClassCastException
      // before the child search.
      FrameLayout frameLayout = (FrameLayout) rootView;
      // A null result, meaning no child with this id, routes to the error path instead of building
      // a binding.
      CalleeView calleeView = (CalleeView) ViewBindings.findChildViewById(rootView, R.id.group_callee_item_view);
      if (calleeView == null) {
        id = R.id.group_callee_item_view;
        break missingId;
      }
      return new CalleeItemBinding((FrameLayout) rootView, frameLayout, calleeView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
