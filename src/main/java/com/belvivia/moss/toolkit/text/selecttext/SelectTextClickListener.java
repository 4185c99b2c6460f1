/*
 * Click listener that resets the SelectTextHelper it holds whenever its view is clicked; the
 * clicked view passed in is ignored.
 */
package com.belvivia.moss.toolkit.text.selecttext;

import android.view.View;

import java.util.HashMap;

final public class SelectTextClickListener implements View.OnClickListener {
    public final SelectTextHelper view;

    public SelectTextClickListener(SelectTextHelper view) {
        this.view = view;
    }

    @Override
    final public void onClick(View view) {
        final SelectTextHelper view_ = this.view;

        HashMap map = SelectTextHelper.SHARED_MAP;
        view_.reset();
    }
}
