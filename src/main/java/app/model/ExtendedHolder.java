/*
 * Final BaseModel subclass with no members of its own and an empty nested entry class.
 */
package app.model;

public final class ExtendedHolder extends BaseModel {

    public static class ExtendedEntry {
    }
}
