/*
 * Reacts to each change in the typed PIN: it hides any shown error, moves the dot indicator to the
 * digit count, and after six digits joins them into pinCode and branches on the activity's type.
 * Types 1, 4 and 6 are first entries for set, modify and reset. Each stores the plain PIN in its
 * PinRequester service and opens a confirm screen with type 2, 5 or 7 and the same requestPath.
 * The confirm types compare against that stored PIN, store the encrypted pair, then either send
 * the request or open Auth2FVerifyActivity. Types 3 and 8 pass the PIN to PinCodeVM for
 * verification.
 */
package com.belvivia.moss.wallet.settings.security.pin

import androidx.lifecycle.lifecycleScope
import android.view.View
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.wallet.model.WalletSignReq
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.spi.ModifyPinCodeService
import com.belvivia.moss.wallet.spi.ResetPinCodeService
import com.belvivia.moss.wallet.spi.SetPinCodeService
import com.belvivia.moss.wallet.vm.PinCodeVM
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.delay
import orzs.faawt.ckj_20260322175801.R
import redpacket.AuthMethod
import redpacket.PinRequester

internal suspend fun PinCodeActivity.updateSelectCount(selectedDigits: ArrayList<String>) {
    // An error shown after a mismatch is hidden as soon as the user types again.
    if (binding.tvPinCodeError.visibility == View.VISIBLE) {
        ViewUtils.makeInvisible(binding.tvPinCodeError)
    }
    // 输入框或点下数字的样式变化
    pinDotAdapter?.selectedIndex = selectedDigits.size
    // 输入完成才做逻辑处理
    if (selectedDigits.size == 6) {
        // pinCode is rebuilt from scratch on each full entry by joining the digits in order, e.g.
        // 1,2,3,4,5,6 gives "123456".
        pinCode = ""
        selectedDigits.forEach { digit ->
            pinCode += digit
        }

        // Any type not listed here does nothing after six digits.
        when (type) {
            // 设置 PIN：首次输入
            1 -> {
                (service(PinRequester::class, "set_pin_code") as SetPinCodeService).setNewPinCode(pinCode, "")
                // The plain PIN was stored with an empty second value, so the type 2 screen has
                // something to compare against.
                startActivity(
                    PinCodeActivity.IntentCreator.createIntent(
                        this@updateSelectCount, 2, requestPath
                    )
                )
                // After a short pause, this screen's dots go back to zero and the keypad adapter's
                // items are cleared.
                delay(500)
                pinDotAdapter?.selectedIndex = 0
                keypadAdapter?.items?.clear()
            }

            // 设置 PIN：确认
            2 -> {
                // Looked up by requestPath, so requestPath must name the same service that type 1
                // filled under set_pin_code.
                val service = service(PinRequester::class, requestPath) as SetPinCodeService
                // 1. 对比与上一步的 pin 是否一致， 一致则加密保存到对应的 service 中
                if (pinCode == service.newPinCode) {
                    // The two parts of the encrypted pair replace the plain PIN and empty value
                    // passed in step 1.
                    EncryptUtils.encryptWalletAes(pinCode).apply {
                        service.setNewPinCode(this.first, this.second)
                    }
                    // 2. 获取 service(PinRequester::class, requestPath), 并调用 request 方法
                    val pinRequester = service(PinRequester::class, requestPath)
                    // The outcome goes to PinSetResultCallback, which shows the success dialog or
                    // the error.
                    pinRequester?.request(
                        lifecycleScope,
                        Pair(AuthMethod.PIN_CODE, ""),
                        PinSetResultCallback(this@updateSelectCount),
                    )
                } else {
                    // On a mismatch the stored first entry is left as it was.
                    showErrorAndReset(getString(R.string.crypto_wallet_security_pin_verify_invalid_tip))
                }
            }

            // 校验当前 PIN
            3, 8 -> {
                // The view model must be a PinCodeVM, or the cast throws ClassCastException.
                val temp = viewModel as PinCodeVM
                temp.verifyPinCode(WalletSignReq(pinCode))
            }

            // 修改 PIN：首次输入
            4 -> {
                // Looked up by fixed name; the type 5 screen reads the same service through
                // requestPath.
                val service = service(PinRequester::class, "modify_pin_code") as ModifyPinCodeService
                service.setNewPinCode(pinCode, "")
                startActivity(
                    PinCodeActivity.IntentCreator.createIntent(
                        this@updateSelectCount, 5, requestPath
                    )
                )
                delay(500)
                pinDotAdapter?.selectedIndex = 0
                keypadAdapter?.items?.clear()
            }

            // 修改 PIN：确认
            5 -> {
                val service = service(PinRequester::class, requestPath) as ModifyPinCodeService
                // 1. 对比与上一步的 pin 是否一致，不一致则提示错误并重置
                if (pinCode != service.getNewPinCode() && pinCode != tempPinCode) {
                    showErrorAndReset(getString(R.string.crypto_wallet_security_pin_verify_invalid_tip))
                    return
                }
                // 临时保存
                if (tempPinCode.isEmpty()) {
                    // Only the first confirmed entry is kept; later ones never overwrite it.
                    tempPinCode = pinCode
                }
                // 2. 保存到服务方
                EncryptUtils.encryptWalletAes(pinCode).apply {
                    service.setNewPinCode(this.first, this.second)
                }

                // 3. 如果开启了 2FA，跳转到 2FA 验证页面
                if (UserProfileCache.userProfile?.twoFaEnable == true) {
                    // With 2FA on, the change goes on in Auth2FVerifyActivity with mode 3 and
                    // modify_pin_code, and this screen stays open, so its pinCode and input are
                    // cleared.
                    startActivity(
                        Auth2FVerifyActivity.IntentFactory.createIntent(
                            this@updateSelectCount,
                            3,
                            "modify_pin_code"
                        )
                    )
                    pinCode = ""
                    // 重置 PIN 码输入区
                    pinDotAdapter?.selectedIndex = 0
                    keypadAdapter?.items?.clear()
                } else {
                    // 4. 否则，调用 request 方法
                    val pinRequester = service(PinRequester::class, requestPath)
                    // Without 2FA the request is sent directly with getPinCode(), or an empty
                    // string if that is null. On success PinForwardResultCallback routes to the
                    // security page.
                    pinRequester?.request(
                        lifecycleScope,
                        Pair(AuthMethod.PIN_CODE, service.getPinCode() ?: ""),
                        PinForwardResultCallback(this@updateSelectCount),
                    )
                }

            }

            // 重置 PIN：首次输入
            6 -> {
                // Unlike set and modify, reset looks up the service by requestPath in both steps.
                val service = service(PinRequester::class, requestPath) as ResetPinCodeService
                service.setNewPinCode(pinCode, "")
                startActivity(
                    PinCodeActivity.IntentCreator.createIntent(
                        this@updateSelectCount, 7, requestPath
                    )
                )
                delay(500)
                pinDotAdapter?.selectedIndex = 0
                keypadAdapter?.items?.clear()
            }

            // 重置 PIN：确认
            7 -> {
                val service = service(PinRequester::class, requestPath) as ResetPinCodeService
                // 1. 对比与上一步的 pin 是否一致， 一致则加密保存到对应的 service 中
                if (pinCode == service.newPinCode) {
                    EncryptUtils.encryptWalletAes(pinCode).apply {
                        service.setNewPinCode(this.first, this.second)
                    }
                    // 2. 跳转到 2FA 验证页面
                    startActivity(
                        Auth2FVerifyActivity.IntentFactory.createIntent(
                            this@updateSelectCount,
                            3,
                            "reset_pin_code"
                        )
                    )
                } else {
                    showErrorAndReset(getString(R.string.crypto_wallet_security_pin_verify_invalid_tip))
                }
            }

        }
    }
}
