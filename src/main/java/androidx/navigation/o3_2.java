/*
 * Holds three nested final classes; only c_2 has members, three public static int arrays of fixed
 * values.
 */
package androidx.navigation;

public final class o3_2
{

    public static final class a_2
    {

    }

    public static final class b_2
    {

    }

    public static final class c_2
    {

        public static final int a[] = {
            0x1010003, 0x7f040023, 0x7f0401a6, 0x7f0401a7, 0x7f0405e8
        };
        public static final int b[] = {
            0x7f040460
        };
        public static final int c[] = {
            0x7f0402a1
        };

    }
}
