/*
 * Groups resource kinds into nested holders. Only Styleable carries data: two int arrays of
 * attribute ids, with two and seven entries, kept in a fixed order.
 */
package app.res2;

public final class R2 {

    public static final class AnimatorRes {
    }

    public static final class AnimRes {
    }

    public static final class ColorRes {
    }

    public static final class DimenRes {
    }

    public static final class DrawableRes {
    }

    public static final class IdRes {
    }

    public static final class LayoutRes {
    }

    public static final class MenuRes {
    }

    public static final class StyleRes {
    }

    public static final class Styleable {
        public static final int[] pairIds = {2130969359, 2130970029};
        public static final int[] attrIds = {16842931, 2130969373, 2130969374, 2130969375, 2130969424, 2130969437, 2130969438};
    }
}
