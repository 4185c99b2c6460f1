/*
 * Describes how to build a toast's view; only createView must be implemented, and the defaults
 * give zero offsets, gravity 17 and zero style ids.
 */
package app.toast;

import android.content.Context;
import android.view.View;

public interface ToastLayoutSpec<V extends View> {
    default float getXOffset() {
        return 0.0f;
    }

    View createView(Context context);

    default float getYOffset() {
        return 0.0f;
    }

    default int getGravity() {
        return 17;
    }

    default int getAnimationStyle() {
        return 0;
    }

    default int getPaddingStyle() {
        return 0;
    }
}
