// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom.internal.utils

import android.os.Build

/** Platform checks used when building the phone account. */
class Utils {
    companion object {
        /** Telecom needs Android 8 (O) for self-managed calls. */
        @JvmStatic
        fun verifyBuildVersion() {
            check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "Core-Telecom only supports builds from Oreo (Android 8) and above" }
        }

        /** Whether the platform runs transactional calls (Android 14). */
        @JvmStatic
        fun hasPlatformV2Apis(): Boolean = Build.VERSION.SDK_INT >= 34

        /** Whether [bitMap] holds every bit of [targetCapability]. */
        @JvmStatic
        fun hasCapability(targetCapability: Int, bitMap: Int): Boolean = (bitMap and targetCapability) == targetCapability
    }
}
