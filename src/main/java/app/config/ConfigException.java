/*
 * Checked exception with a message and, through the second constructor, an underlying cause.
 */
package app.config;

public final class ConfigException extends Exception {
    public ConfigException(String str) {
        super(str);
    }

    public ConfigException(String str, Throwable th) {
        super(str, th);
    }
}
