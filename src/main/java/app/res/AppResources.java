/*
 * Holds fixed attribute-id arrays in a nested class, one array per widget kind as named, plus an
 * empty nested class. The arrays are public static final, but their elements can still be written,
 * and such a write changes the value for every reader.
 */
package app.res;

public final class AppResources {
    public static final class AttrStyleables {
        public static final int[] searchViewAttrs = {
                16842960,
                2130969014,
                2130969141,
                2130969153,
                2130969367,
                2130969791,
                2130969792,
                2130969793,
                2130969794,
                2130969795,
                2130969843
        };
        public static final int[] switchAttrs = {
                16842755,
                16843245,
                2130968675,
                2130969707
        };
        public static final int[] chipGroupAttrs = {16844014, 2130968611, 2130969629, 2130970304};
        public static final int[] dividerAttrs = {2130970010};
        public static final int[] textInputAttrs = {16842753, 16842960, 2130969850};
    }

    public static final class AttrGroupA {
    }
}
