/*
 * Holds nested resource classes: seven empty type holders and one class with two attribute id
 * arrays.
 */
package com.belvivia.moss.home;

public final class ResourceIds {

    public static final class ResourceTypeA {
    }

    public static final class ResourceTypeB {
    }

    public static final class ResourceTypeC {
    }

    public static final class ResourceTypeD {
    }

    public static final class ResourceTypeE {
    }

    public static final class ResourceTypeF {
    }

    public static final class ResourceTypeG {
    }

    public static final class StyleableAttrs {
        /**
         * The arrays are public and final, but their elements can still be changed, and the order
         * of the ids is part of their meaning.
         */
        public static final int[] twoAttrIds = {2130968949, 2130970086};
        public static final int[] sevenAttrIds = {2130969642, 2130969643, 2130969644, 2130969645, 2130969646,
                2130969647, 2130969648};
    }

    public static final class ResourceTypeI {
    }
}
