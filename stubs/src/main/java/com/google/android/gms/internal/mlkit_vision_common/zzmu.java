// Stand-in for ML Kit's internal logger (Google Maven only, not reachable here): only the members this app calls.
package com.google.android.gms.internal.mlkit_vision_common;

import android.os.SystemClock;
import android.util.Log;

/** Records how an input image was built. */
public final class zzmu {
    private zzmu() {
    }

    public static void zza(zzms logger, int format, int source, long startMs, int height, int width, int length, int rotation) {
        Log.v(logger.name, "input image format=" + format + " source=" + source + " " + width + "x" + height
                + " bytes=" + length + " rotation=" + rotation + " took=" + (SystemClock.elapsedRealtime() - startMs) + "ms");
    }
}
