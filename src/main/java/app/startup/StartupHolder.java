package app.startup;

/**
 * Wraps one empty final static nested class in a final outer class.
 */
public final class StartupHolder {

    public static final class StartupItem {
    }
}
