// Stand-in for Google Play services (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.tasks;

/** Told when a task has finished, with or without success. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
