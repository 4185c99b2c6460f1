/*
 * Holds one empty nested class, SupportNested, with no members.
 */
package app.support;

public final class SupportHolder {

    public static final class SupportNested {
    }
}
