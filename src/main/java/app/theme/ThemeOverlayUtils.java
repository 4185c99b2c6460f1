/*
 * Wraps a context in the overlay named by the materialThemeOverlay attribute, read from the
 * attributes and default style. When an overlay exists and the context is not already wrapped with
 * it, a new ContextThemeWrapper gets the overlay, with any layout theme applied on top; otherwise
 * the original context is returned.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import orzs.faawt.ckj_20260322175801.R;

public class ThemeOverlayUtils {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context resolveThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlay = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Avoids wrapping twice when the context is already a wrapper for this same overlay.
        int themedContextCreated = ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay) ? 1 : 0;
        if (themeOverlay != 0 && themedContextCreated == 0) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlay);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, themeAttrs);
            int int1 = obtainStyledAttributes2.getResourceId(0, 0);
            int int2 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // android:theme wins over the app theme attribute; both zero leaves the overlay alone.
            int i = int1 != 0 ? int1 : int2;
            if (i != 0) {
                // Forced so the layout theme's values override the overlay's.
                contextThemeWrapper.getTheme().applyStyle(i, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
