// Stand-in for the Toaster library (not on Maven Central): only the members this app calls.
package com.hjq.toast;

import app.toast.ToastLayoutSpec;

/** Parameters of one toast: text, duration (-1 = chosen from the text length) and optional layout style. */
public class n_2 {
    public CharSequence a;
    public int b = -1;
    public ToastLayoutSpec<?> c;
}
