package app.state2;

/**
 * Single-method interface whose isEnabled returns a boolean.
 */
public interface Toggle {
    boolean isEnabled();
}
