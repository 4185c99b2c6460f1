/*
 * Routes a security check to the PIN screen when PIN is enabled, otherwise to the 2FA screen when
 * 2FA is enabled, otherwise shows a toast; PIN wins when both are on.
 */
package app.security

import android.content.Context
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.hjq.toast.Toaster

/**
 * 已开启 PIN 码时打开 PIN 校验页，否则已开启 2FA 时打开 2FA 校验页，都未开启时给出提示。
 */
object SecuritySettingsGate {
    fun verifySecurityThen(
        context: Context,
        flag: String?,
    ) {
        // A null cached profile fails both checks and reaches the toast.
        val data = UserProfileCache.current
        when {
            data?.pinCodeEnable == true -> {
                // A null flag is passed on as an empty string.
                context.startActivity(PinCodeActivity.IntentCreator.createIntent(context, 8, flag.orEmpty()))
            }
            data?.twoFaEnable == true -> {
                context.startActivity(Auth2FVerifyActivity.IntentFactory.createIntent(context, 2, flag.orEmpty()))
            }
            else -> Toaster.show("未开启任何安全设置")
        }
    }
}
