// Stand-in for the Toaster library (not on Maven Central): only the members this app calls.
package com.hjq.toast;

/** Older entry point of the toast library. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int id) {
        Toaster.show(id);
    }
}
