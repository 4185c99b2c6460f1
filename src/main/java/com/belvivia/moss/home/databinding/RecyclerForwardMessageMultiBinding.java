/*
 * Exposes the single required TextView of a forward-list multi row as the text field. bind finds
 * it among the root's children and returns the binding, or throws with the resource name of its id
 * when it is absent.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_multi.xml. */
public final class RecyclerForwardMessageMultiBinding implements ViewBinding {
    private final View rootView;

    public final TextView text;

    private RecyclerForwardMessageMultiBinding(View rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        // Root given to bind, unchanged; callers use it as the row's view.
        return rootView;
    }

    public static RecyclerForwardMessageMultiBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new RecyclerForwardMessageMultiBinding(rootView, text);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
