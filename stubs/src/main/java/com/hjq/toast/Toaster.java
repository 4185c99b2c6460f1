// Stand-in for the Toaster library (not on Maven Central): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.toast.ToastLayoutSpec;

/** Shows texts and string resources as {@link Toast}s on the main thread, or with a set of parameters. */
public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    /** Shows the string resource {@code id}. */
    public static void show(int id) {
        show(stringIdToCharSequence(id));
    }

    /** Shows {@code text}; nothing for empty text. */
    public static void show(CharSequence text) {
        show(text, -1, null);
    }

    public static void show(ToastParams params) {
        show(params.text, params.duration, params.style);
    }

    /** Shows the string resource {@code id} for the short duration. */
    public static void showShort(int id) {
        show(stringIdToCharSequence(id), Toast.LENGTH_SHORT, null);
    }

    /** The text of the string resource {@code id}, or its number when there is no such resource. */
    public static CharSequence stringIdToCharSequence(int id) {
        Context context = context();
        try {
            return context.getResources().getText(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    static void show(CharSequence text, int duration, ToastLayoutSpec<?> style) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration, style);
        } else {
            MAIN.post(() -> showNow(text, duration, style));
        }
    }

    private static void showNow(CharSequence text, int duration, ToastLayoutSpec<?> style) {
        Context context = context();
        int length = duration >= 0 ? duration : (text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        Toast toast;
        if (style == null) {
            toast = Toast.makeText(context, text, length);
        } else {
            View view = style.createView(context);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(length);
            toast.setGravity(style.getGravity(), (int) style.getXOffset(), (int) style.getYOffset());
        }
        toast.show();
    }

    static Context context() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to show a toast with", e);
        }
    }
}
