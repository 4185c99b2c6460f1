// Stand-in for Google Play services (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.tasks;

/** Makes tasks that are already complete. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
