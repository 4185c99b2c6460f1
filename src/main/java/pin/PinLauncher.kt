package pin

import android.content.Context
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity

/**
 * Opens the verification screen for the PinRequester registered under [requestPath]: the PIN
 * screen (which hands over to 2FA when that is on too), or the 2FA screen when only 2FA is set.
 */
object PinLauncher {
    @JvmStatic
    fun launch(context: Context, requestPath: String) {
        val profile = UserProfileCache.userProfile
        if (profile != null && !profile.pinCodeEnable && profile.twoFaEnable) {
            context.startActivity(Auth2FVerifyActivity.IntentFactory.createIntent(context, 0, requestPath))
        } else {
            context.startActivity(PinCodeActivity.IntentCreator.createIntent(context, 8, requestPath))
        }
    }
}
