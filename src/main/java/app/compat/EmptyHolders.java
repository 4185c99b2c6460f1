/*
 * Holds two empty nested classes, Marker and Placeholder, with no members.
 */
package app.compat;

public final class EmptyHolders {

    public static final class Marker {
    }

    public static final class Placeholder {
    }
}
