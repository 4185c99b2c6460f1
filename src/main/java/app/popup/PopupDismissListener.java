package app.popup;

import android.view.GestureDetector;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * The menu whose dismissal this listener handles.
     */
    public final TextPopupMenu Placeholder;

    public PopupDismissListener(TextPopupMenu textPopupMenu) {
        Placeholder = textPopupMenu;
    }

    @Override
    public final void onDismiss() {
        // The holder is optional; dismissal still restores touch handling without it.
        if (Placeholder.getMenuHolder() != null) {
            Placeholder.getMenuHolder().onDismissed();
        }
        Object tag = Placeholder.getAnchorView().getTag();
        // Restore the gesture handling that was parked in the view's tag.
        if (tag instanceof GestureDetector) {
            // Kind 0 makes the restored listener return the detector's own result.
            Placeholder.getAnchorView().setOnTouchListener(new GestureTouchListener((GestureDetector) tag, 0));
        }
    }
}
