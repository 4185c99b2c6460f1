// Stand-in for the domain SDK's device values (private SDK, not on Maven Central): only the members its code reads.
package app.network2

import android.os.Build

object DeviceDefaults {
    @JvmStatic
    val deviceModel: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    val sdkVersion: String get() = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()
}
