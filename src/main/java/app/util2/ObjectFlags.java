/*
 * Final class whose only member is an empty nested static Builder.
 */
package app.util2;

public final class ObjectFlags {

    public static final class Builder {}
}
