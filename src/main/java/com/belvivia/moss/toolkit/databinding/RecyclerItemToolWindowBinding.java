/*
 * Binds a list item whose root is itself a TextView. bind casts the given view, so passing a view
 * of any other type throws ClassCastException.
 */
package com.belvivia.moss.toolkit.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_tool_window.xml. */
public final class RecyclerItemToolWindowBinding implements ViewBinding {
    private final TextView rootView;

    private RecyclerItemToolWindowBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static RecyclerItemToolWindowBinding bind(View rootView) {
        return new RecyclerItemToolWindowBinding((TextView) rootView);
    }
}
