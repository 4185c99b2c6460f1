// Stand-in for the Toaster library (not on Maven Central): only the members this app calls.
package com.hjq.toast;

/** Shows a toast for a string resource, a text or a set of parameters. */
public final class Toaster {
    private Toaster() {
    }

    public static void show(int id) {
        p_2.b(id);
    }

    public static void show(CharSequence text) {
        p_2.d(text);
    }

    public static void show(ToastParams params) {
        p_2.show(params.text, params.duration, params.style);
    }
}
