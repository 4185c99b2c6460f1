/*
 * Immutable wrapper for a single int, with ZERO shared for the value 0.
 */
package app.layout2;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Offset {

    /**
     * equals is not overridden, so new Offset(0) is a distinct object and is not equal to ZERO.
     */
    public static final Offset ZERO = new Offset(0);

    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutTag {
    };

    public final int value;

    public Offset(int value) {
        this.value = value;
    }

}
