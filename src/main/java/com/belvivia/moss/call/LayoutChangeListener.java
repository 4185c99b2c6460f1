/*
 * A layout-change listener whose mode selects what happens to its target. Mode 0 updates a call
 * activity's picture-in-picture source rectangle, mode 1 marks a GraphicOverlay's transformation
 * as stale, and any other mode posts an ActionRunnable for a CarouselLayoutManager. The target is
 * stored as Object and cast according to the mode, so the mode must match the object's real type.
 */
package com.belvivia.moss.call;

import android.graphics.Rect;
import android.view.View;

import app.decor.ActionRunnable;

import com.belvivia.moss.toolkit.qr.barcodescanner.GraphicOverlay;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public LayoutChangeListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int mode = this.mode;
        Object target = this.target;
        // A mode that does not match the target's type throws ClassCastException on the first
        // layout change.
        switch (mode) {
            case 0:
                ConversationCallActivity conversationCallActivity = (ConversationCallActivity) target;
                // The hint is refreshed only when the bounds actually change, so layout passes
                // that keep the same frame skip the Rect work.
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // The hint is the view's visible area as getGlobalVisibleRect reports it.
                    conversationCallActivity.getPipParamsBuilder().setSourceRectHint(rect);
                }
                return;
            case 1:
                ((GraphicOverlay) target).transformationDirty = true;
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // The work is posted rather than run inline, so it runs after the current
                    // layout pass has finished.
                    view.post(new ActionRunnable(carouselLayoutManager, 24));
                    return;
                }
                return;
        }
    }
}
