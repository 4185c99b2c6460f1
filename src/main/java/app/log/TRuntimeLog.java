package app.log;

import android.util.Log;

/**
 * Logging under tags prefixed with "TRuntime.", only when the tag is loggable at the given level.
 */
public final class TRuntimeLog {

    /**
     * The tag is "TRuntime." followed by prefix. Nothing is logged unless that tag is loggable at
     * the level.
     */
    public static void logError(String prefix, String errString, Exception e) {
        String TAG = "TRuntime.".concat(prefix);
        if (Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG, errString, e);
    }

    /**
     * String.format runs only after the check, so a disabled tag skips formatting.
     */
    public static void logDebug(String prefix, String format, Object value) {
        String TAG = "TRuntime.".concat(prefix);
        if (Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, String.format(format, value));
    }

    public static void logDebugArgs(String prefix, String format, Object... args) {
        String TAG = "TRuntime.".concat(prefix);
        if (Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, String.format(format, args));
    }
}
