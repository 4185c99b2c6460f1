/*
 * Wraps one empty final static nested class in a final outer class.
 */
package app.nested;

public final class NestedHolder {

    public static final class NestedItem {
    }
}
