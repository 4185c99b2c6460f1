// Stand-in for Countly's native crash SDK (ly.count.android:sdk-native, not served here): a crash-reporting
// service isn't rebuilt; only the member this app calls, doing nothing.
package ly.count.android.sdknative

import android.content.Context

object CountlyNative {
    @JvmStatic
    fun initNative(context: Context) = Unit
}
