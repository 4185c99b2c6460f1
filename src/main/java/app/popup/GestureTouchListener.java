/*
 * Passes each touch event on a view to a stored GestureDetector. For kinds 0 and 1, the detector's
 * return value decides whether the event counts as consumed. Any other kind always returns true,
 * so the view's own onTouchEvent does not run for that event.
 */
package app.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public GestureTouchListener(final GestureDetector detector, final int kind) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        if (kind == 0) {
            return this.detector.onTouchEvent(motionEvent);
        } else if (kind == 1) {
            return this.detector.onTouchEvent(motionEvent);
        } else {
            this.detector.onTouchEvent(motionEvent);
            return true;
        }
    }

}
