// Stand-in for the Toaster library's layout style (not on Maven Central): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.toast.ToastLayoutSpec;

/** A toast look taken from a layout; its text goes into the TextView with id android:id/message. */
public class CustomToastStyle implements ToastLayoutSpec<View> {
    private final int layoutId;

    public CustomToastStyle(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
