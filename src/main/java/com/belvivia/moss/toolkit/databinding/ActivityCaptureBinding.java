/*
 * Wraps the root view inflated from the activity_capture layout and holds no references to child
 * views. inflate builds the view and then calls bind, while bind only wraps a view that already
 * exists.
 */
package com.belvivia.moss.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_capture.xml. */
public final class ActivityCaptureBinding implements ViewBinding {
    private final View rootView;

    private ActivityCaptureBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout params, and false stops the inflater from
        // attaching it. The root is attached only through addView, and only when attachToParent
        // asks for it.
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCaptureBinding bind(View rootView) {
        return new ActivityCaptureBinding(rootView);
    }
}
