/*
 * Declares an empty public final class with no fields or methods.
 */
package androidx.compose.animation;

public final class n4_2 {}
