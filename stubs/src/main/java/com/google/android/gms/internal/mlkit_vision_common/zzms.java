// Stand-in for ML Kit's internal logger (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.internal.mlkit_vision_common;

/** A named event logger of one ML Kit library. */
public final class zzms {
    final String name;

    private zzms(String name) {
        this.name = name;
    }

    public static zzms zzb(String name) {
        return new zzms(name);
    }
}
