package browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.web.WebActivity

/** Opens web links in the device's browser, or chat links in the app's own. */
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

    /** Opens a link tapped in a chat in the app's own browser screen. */
    fun openLink(context: Context, url: String) {
        val intent = WebActivity.WebActivityLauncher.createIntent(context, url)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openInBrowser(activity: Activity, url: String) {
        openUrl(activity, url)
    }
}
