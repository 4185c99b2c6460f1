/*
 * Touch listener that passes touches landing outside a dialog's content area on to the dialog as
 * outside touches.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


public class TouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Only the rectangle's top-left corner is kept, as an offset added to the content view's
     * position; the slop comes from the dialog's context.
     */
    public TouchOutsideListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // The test uses the content view's bounds shifted by the stored origin.
        View contentView = v.findViewById(android.R.id.content);
        float left = (float) (this.left + contentView.getLeft());
        float right = left + ((float) contentView.getWidth());
        float top = (float) (this.top + contentView.getTop());
        // Example: left 10, content left 0 and width 300 give an x range of 10 to 310; a touch at
        // x 50 inside the box returns false and is not consumed.
        if (new RectF(left, top, right, top + ((float) contentView.getHeight())).contains(event.getX(), event.getY())) {
            return false;
        }
        // The copy is the one altered, so the caller's event stays as it was.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before Android P every copy becomes a DOWN one pixel past the slop, up and to the left;
        // with slop 8 it sits at (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            eventCopy.setAction(MotionEvent.ACTION_DOWN);
            eventCopy.setLocation((float) (-touchSlop - 1), (float) (-touchSlop - 1));
        }
        v.performClick();
        return this.dialog.onTouchEvent(eventCopy);
    }
}
