package androidx.compose.material.ripple;

/**
 * Empty class with no members.
 */
public final class l_2 {}
