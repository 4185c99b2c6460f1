/*
 * Holds one empty public static nested class inside a non-final outer class.
 */
package app.util;

public class Utils {

    public static class Holder {
    }

}
