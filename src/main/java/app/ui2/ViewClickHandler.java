/*
 * Click listener that captures a window manager, an anchor view and an action code, then routes
 * each click to one of two UiUtil routines.
 */
package app.ui2;

import android.view.View;
import android.view.WindowManager;


public final class ViewClickHandler implements View.OnClickListener {

  public final int action;
  public final WindowManager windowManager;
  public final View anchorView;

  public ViewClickHandler(WindowManager windowManager, View anchorView, int action) {
    this.action = action;
    this.windowManager = windowManager;
    this.anchorView = anchorView;
  }

  @Override
  public final void onClick(View view) {
    // Action 0 selects UiUtil.d; every other value, negatives included, goes to UiUtil.b.
    switch (action) {
      case 0:
        UiUtil.d(windowManager, anchorView, view);
        return;
      default:
        UiUtil.b(windowManager, anchorView, view);
    }
  }
}
