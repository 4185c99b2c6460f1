// Stand-in for the domain SDK's device/app facts (private SDK, not on Maven Central): only the members its code reads.
package util

import android.content.Context
import android.os.Build

object DeviceInfo {
    /** Version of the domain SDK sent with its requests. */
    const val SWIP_SDK_VERSION = "1.0.0"

    @JvmStatic
    fun getAppVersionCode(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toString() else info.versionCode.toString()
    }

    @JvmStatic val manufacturer: String get() = Build.MANUFACTURER
    @JvmStatic val model: String get() = Build.MODEL
    @JvmStatic val brand: String get() = Build.BRAND
    @JvmStatic val osVersion: String get() = Build.VERSION.RELEASE ?: ""
    @JvmStatic val sdkInt: String get() = Build.VERSION.SDK_INT.toString()
    @JvmStatic val sdkVersion: String get() = SWIP_SDK_VERSION
}
