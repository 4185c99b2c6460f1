package app.startup;


/**
 * A {@link RuntimeException} that is thrown at runtime when Startup fails.
 */
public final class StartupException extends RuntimeException {

    /**
     * Wraps any failure raised during component discovery or initialization.
     */
    public StartupException(Throwable throwable) {
        super(throwable);
    }

    public StartupException(String message) {
        super(message);
    }
}
