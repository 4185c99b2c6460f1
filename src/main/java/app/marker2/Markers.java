/*
 * Holds six empty final static nested classes with no fields or methods, each one a distinct type.
 */
package app.marker2;

public final class Markers {

    public static final class MarkerA {
    }

    public static final class MarkerB {
    }

    public static final class MarkerC {
    }

    public static final class MarkerD {
    }

    public static final class MarkerE {
    }

    public static final class MarkerF {
    }
}
