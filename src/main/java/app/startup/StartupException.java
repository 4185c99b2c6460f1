package app.startup;

import annotations3.Keep2;

/**
 * A {@link RuntimeException} that is thrown at runtime when Startup fails.
 */
@Keep2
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
