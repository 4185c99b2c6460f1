// Stand-in for Google Play services (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.tasks;

/** Turns the result of a task that succeeded into the next task. */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
