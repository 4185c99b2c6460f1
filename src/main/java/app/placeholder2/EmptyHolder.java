/*
 * Holds only an empty nested class Inner, with no fields or methods.
 */
package app.placeholder2;

public final class EmptyHolder {
    public static final class Inner {
    }
}
