/*
 * Declares an empty final class holding only an empty nested class a_2.
 */
package androidx.compose.foundation;

public final class r6_2 {
    public static final class a_2 {}
}
