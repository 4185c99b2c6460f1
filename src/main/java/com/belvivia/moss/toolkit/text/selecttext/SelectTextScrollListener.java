/*
 * Scroll hook for a SelectTextHelper that acts on dismissOnScroll: when set, it hides the handles
 * and popups until the next pre-draw re-shows them; otherwise it resets the selection.
 */
package com.belvivia.moss.toolkit.text.selecttext;

import android.view.ViewTreeObserver;

final public class SelectTextScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final SelectTextHelper view;

    public SelectTextScrollListener(SelectTextHelper view) {
        this.view = view;
    }

    @Override
    final public void onScrollChanged() {
        final SelectTextHelper view = this.view;

        if(view.dismissOnScroll) {
            // pendingUpdate stops the hide from repeating on every scroll event;
            // SelectTextPreDrawListener clears it and re-shows.
            if(!view.pendingUpdate && !view.destroyed) {
                view.pendingUpdate = true;
                view.handles.hide();
                SelectTextHelper.SelectTextPopup startPopup = view.startPopup;
                if(startPopup != null) startPopup.popupWindow.dismiss();

                startPopup = view.endPopup;
                if(startPopup != null) startPopup.popupWindow.dismiss();
            }
        } else {
            view.reset();
        }
    }
}
