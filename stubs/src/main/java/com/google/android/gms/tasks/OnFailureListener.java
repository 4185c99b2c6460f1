// Stand-in for Google Play services (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.tasks;

/** Told the error of a task that failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
