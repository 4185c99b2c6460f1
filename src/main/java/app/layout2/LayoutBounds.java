/*
 * Mutable pair of an optional Size and an int mode, with one shared EMPTY instance.
 */
package app.layout2;

import android.util.Size;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LayoutBounds {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BoundsTag {
    };

    /**
     * Built once when the class loads, with the same null size and mode 0 that a new LayoutBounds
     * already has.
     */
    public static final LayoutBounds EMPTY;
    static {
        LayoutBounds bounds = new LayoutBounds();
        bounds.size = null;
        bounds.mode = 0;
        EMPTY = bounds;
    }

    public Size size;
    public int mode;
}
