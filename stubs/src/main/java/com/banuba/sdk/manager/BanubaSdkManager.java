// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.manager;

import android.content.Context;

/** Process-wide set-up of the effects engine. */
public final class BanubaSdkManager {
    private static boolean initialized;

    private BanubaSdkManager() {
    }

    public static synchronized void initialize(Context context, String clientToken, String[] resourcePaths) {
        initialized = true;
    }
}
