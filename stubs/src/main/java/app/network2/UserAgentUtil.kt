// Stand-in for the domain SDK's User-Agent builder (private SDK, not on Maven Central): only the members its code calls.
package app.network2

import android.content.Context
import android.os.Build

object UserAgentUtil {
    /** "<label>/<versionName> (Android <release>; <model>)", with spaces removed from the label. */
    @JvmStatic
    fun buildUserAgent(context: Context): String {
        val pm = context.packageManager
        val label = pm.getApplicationLabel(context.applicationInfo).toString().replace(" ", "")
        val version = pm.getPackageInfo(context.packageName, 0).versionName ?: "Unknown"
        return "$label/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
