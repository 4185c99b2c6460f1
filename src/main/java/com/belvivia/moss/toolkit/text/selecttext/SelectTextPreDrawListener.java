/*
 * Pre-draw hook for a SelectTextHelper that re-shows the selection handles and popups after a
 * pending update, and records the view's horizontal window position once.
 */
package com.belvivia.moss.toolkit.text.selecttext;

import android.view.ViewTreeObserver;

final public class SelectTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SelectTextHelper view;

    public SelectTextPreDrawListener(SelectTextHelper view) {
        this.view = view;
    }

    @Override
    final public boolean onPreDraw() {
        final SelectTextHelper view = this.view;

        if(view.pendingUpdate) {
            view.pendingUpdate = false;
            // Re-show the popups, right away or after the configured delay
            int delay = view.popupDelay;
            SelectionPopupRunnable runnable = view.popupRunnable;
            // Removing any earlier post first keeps at most one popup runnable queued, so repeated
            // draws do not stack delayed shows.
            view.view.removeCallbacks(runnable);
            if(delay <= 0) {
                runnable.run();
            } else {
                view.view.postDelayed(runnable, delay);
            }
        }

        // Zero means not measured yet, so a view actually placed at x = 0 is measured again on
        // every draw.
        if(view.windowX == 0) {
            final int[] a = new int[2];
            view.view.getLocationInWindow(a);
            view.windowX = a[0];
        }

        return true;
    }
}
