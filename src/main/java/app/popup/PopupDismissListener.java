/*
 * When the popup is dismissed, tells the menu's holder if it has one. It then reinstalls a kind-0
 * GestureTouchListener on the anchor view when that view's tag holds a GestureDetector. From then
 * on, the detector's own result again decides whether each touch is consumed.
 */
package app.popup;

import android.view.GestureDetector;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final TextPopupMenu menu;

    public PopupDismissListener(TextPopupMenu textPopupMenu) {
        this.menu = textPopupMenu;
    }

    @Override
    public final void onDismiss() {
        if (menu.getMenuHolder() != null) {
            menu.getMenuHolder().onDismissed();
        }
        // A tag that is not a GestureDetector, including null, leaves the anchor's current touch
        // listener as it is.
        Object tag = menu.getAnchorView().getTag();
        // Restore the gesture handling that was parked in the view's tag.
        if (tag instanceof GestureDetector) {
            menu.getAnchorView().setOnTouchListener(new GestureTouchListener((GestureDetector) tag, 0));
        }
    }
}
