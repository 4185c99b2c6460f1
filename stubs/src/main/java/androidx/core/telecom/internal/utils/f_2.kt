// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom.internal.utils

import android.os.Build

/** Platform checks used when building the phone account. */
class f_2 {
    companion object a_2 {
        /** Telecom needs Android 8 (O) for self-managed calls. */
        @JvmStatic
        fun c() {
            check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "Core-Telecom only supports builds from Oreo (Android 8) and above" }
        }

        /** Whether the platform runs transactional calls (Android 14). */
        @JvmStatic
        fun b(): Boolean = Build.VERSION.SDK_INT >= 34

        /** Whether the telecom SDK extension reaches version [major].[minor]; none here. */
        @JvmStatic
        fun a(major: Int, minor: Int): Boolean = false
    }
}
