/*
 * Declares an empty public final class with no fields or methods.
 */
package androidx.compose.foundation.layout;

public final class q6_2 {}
