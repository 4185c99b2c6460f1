/*
 * Drags the player view inside a FrameLayout by changing its left and top margins from raw screen
 * coordinates. On down it records the press point and the gap between finger and margins. On move
 * it sets the margins to keep that gap, clamped to 0..maxLeft and 0..maxTop. On up it reports
 * whether the finger strayed 5 pixels or more, and player, maxLeft and maxTop must be set before
 * touches arrive.
 */
package ui.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class DraggableTouchListener implements View.OnTouchListener {
    public int downX;
    public int downY;
    public int maxLeft;
    public int maxTop;
    public int touchOffsetX;
    public int touchOffsetY;

    public GSYBaseVideoPlayer player;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Moves player, not the view v the listener is attached to.
        View view = player;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Masking with 0xff keeps only the action code and drops the pointer index bits.
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
                touchOffsetX = x - p.leftMargin;
                touchOffsetY = y - p.topMargin;
                break;
            }

            // Example: down at (100,100) and up at (103,102) is under 5 on both axes, so false is
            // returned and the touch counts as a tap.
            case MotionEvent.ACTION_UP:
                // Consume the event only when the view was actually dragged
                if (Math.abs(downY - y) < 5 && Math.abs(downX - x) < 5) {
                    return false;
                }

                return true;

            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Example: down at x=300 with leftMargin 100 gives touchOffsetX 200; moving to
                // x=350 sets leftMargin 150.
                p.leftMargin = x - touchOffsetX;
                p.topMargin = y - touchOffsetY;
                if (p.leftMargin >= maxLeft) {
                    p.leftMargin = maxLeft;
                }
                if (p.topMargin >= maxTop) {
                    p.topMargin = maxTop;
                }
                // The zero floor is applied after the max cap, so if maxLeft is negative the
                // margin ends at 0.
                if (p.leftMargin <= 0) {
                    p.leftMargin = 0;
                }
                if (p.topMargin <= 0) {
                    p.topMargin = 0;
                }
                view.setLayoutParams(p);
            }
        }

        return false;
    }
}
