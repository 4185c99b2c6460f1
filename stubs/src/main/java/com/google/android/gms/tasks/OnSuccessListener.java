// Stand-in for Google Play services (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.tasks;

/** Told the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
