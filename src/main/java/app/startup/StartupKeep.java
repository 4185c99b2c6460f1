package app.startup;


/**
 * Declares an empty final class with no members.
 */
public final class StartupKeep {
}
