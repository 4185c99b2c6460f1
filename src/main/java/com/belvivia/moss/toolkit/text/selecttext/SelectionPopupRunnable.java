/*
 * Runnable posted by the pre-draw listener that shows the selection handles and whichever of the
 * start and end popups exist, and does nothing once the helper is destroyed.
 */
package com.belvivia.moss.toolkit.text.selecttext;

final public class SelectionPopupRunnable implements Runnable {
    public final SelectTextHelper view;

    public SelectionPopupRunnable(SelectTextHelper view) {
        this.view = view;
    }

    @Override
    final public void run() {
        final SelectTextHelper view = this.view;

        if(!view.destroyed) {
            view.handles.show();
            SelectTextHelper.SelectTextPopup it = view.startPopup;
            if(it != null) view.showPopup(it);

            it = view.endPopup;
            if(it != null) view.showPopup(it);
        }
    }
}
