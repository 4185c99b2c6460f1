/*
 * Groups ten empty final nested classes, MarkerA through MarkerJ. They carry no fields or methods,
 * so only their types exist.
 */
package com.belvivia.moss;

public final class MarkerHolder {
    public static final class MarkerA {}

    public static final class MarkerB {}

    public static final class MarkerC {}

    public static final class MarkerD {}

    public static final class MarkerE {}

    public static final class MarkerF {}

    public static final class MarkerG {}

    public static final class MarkerH {}

    public static final class MarkerI {}

    public static final class MarkerJ {}
}
