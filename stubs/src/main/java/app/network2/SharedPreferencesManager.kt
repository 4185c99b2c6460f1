// Stand-in for the domain SDK's preferences holder (private SDK, not on Maven Central): only the members its code calls.
package app.network2

import android.content.Context
import android.content.SharedPreferences

/** One private preferences file for the SDK, shared by the whole process. */
class SharedPreferencesManager private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("swip_sdk_prefs", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: SharedPreferencesManager? = null

        @JvmStatic
        fun getInstance(context: Context): SharedPreferencesManager =
            instance ?: synchronized(this) {
                instance ?: SharedPreferencesManager(context).also { instance = it }
            }
    }
}
