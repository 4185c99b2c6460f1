/*
 * Declares an empty public final class with no fields or methods.
 */
package androidx.compose.animation.core;

public final class j2_2 {}
