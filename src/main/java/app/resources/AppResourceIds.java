/*
 * Holder classes for resource id constants; only StyleableAttrs has members.
 */
package app.resources;

public final class AppResourceIds {

    public static final class ColorIds {
    }

    public static final class DimenIds {
    }

    public static final class StyleIds {
    }

    public static final class StyleableAttrs {
        public static final int[] attributeIds = {16842755, 16842960, 16842961};
        /**
         * Holds the first and third entries of attributeIds, in the same order.
         */
        public static final int[] attributeSubsetIds = {16842755, 16842961};
    }
}
