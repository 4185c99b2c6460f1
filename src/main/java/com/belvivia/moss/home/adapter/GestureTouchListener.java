package com.belvivia.moss.home.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events to a gesture detector chosen by type.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public GestureTouchListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Types 0 and 1 expect the target to be a GestureDetector, and any other type expects a
        // ConversationGestureHandler. A target that does not match throws ClassCastException. The
        // return value tells the view whether the detector consumed the event.
        switch (this.type) {
            case 0:
                return ((GestureDetector) this.target).onTouchEvent(motionEvent);
            case 1:
                return ((GestureDetector) this.target).onTouchEvent(motionEvent);
            default:
                return ((ConversationGestureHandler) this.target).getGestureDetector().onTouchEvent(motionEvent);
        }
    }
}
