package browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvivia.moss.sdk.util.L

/** Opens web links in the device's browser. */
object BrowserUtils {

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun openInBrowser(activity: Activity, url: String) {
        openUrl(activity, url)
    }
}
