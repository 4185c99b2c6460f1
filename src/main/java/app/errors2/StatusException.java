/*
 * Checked exception that pairs a non-empty message with an int status code; one constructor takes
 * the code from the caller, the other wraps a cause and fixes the code at 13.
 */
package app.errors2;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusException extends Exception {

    public final int statusCode;

    public StatusException(String message, int statusCode) {
        // checkNotEmpty runs as the argument to super, so a null or empty message throws before
        // any field is set and no StatusException is built.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.statusCode = statusCode;
    }

    public StatusException(String message, Exception cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        // The cause has no effect on the code: every wrapped exception reports 13.
        this.statusCode = 13;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface RetainedMarker {
    }

}
