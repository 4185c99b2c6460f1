/*
 * Reacts to PIN view model state. Loading shows a spinner, Error hides it and goes to showError,
 * and Success continues the flow chosen by the activity's type, either handing the PIN on or
 * opening the next screen.
 */
package com.belvivia.moss.wallet.settings.security.pin

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.spi.ModifyPinCodeService
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.flow.FlowCollector
import redpacket.AuthMethod
import redpacket.PinRequester

class PinCodeStateCollector<T>(private val activity: PinCodeActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
                activity.showLoading(true)
            }

            is UiState.Success -> {
                // Type 8 verifies a PIN for the service named by requestPath. With 2FA on, the PIN
                // is stored in that service and the request is not sent here; Auth2FVerifyActivity
                // is opened with type 2 and the same requestPath.
                if (activity.type == 8) {
                    val userProfile = UserProfileCache.userProfile
                    if (userProfile != null && userProfile.twoFaEnable) {
                        val pinCodeRequester = service(PinRequester::class, activity.requestPath)
                        pinCodeRequester?.setPinCode(activity.pinCode)
                        val type: Int = 2
                        activity.startActivity(
                            Auth2FVerifyActivity.IntentFactory.createIntent(
                                activity,
                                type,
                                activity.requestPath
                            )
                        )
                        activity.finish()
                    } else {
                        // Without 2FA the request is sent here as (PIN_CODE, pinCode). If no
                        // service is registered under requestPath, nothing is sent and loading
                        // stays visible.
                        activity.showLoading(true)
                        val pinCodeRequester = service(PinRequester::class, activity.requestPath)
                        pinCodeRequester?.request(activity.lifecycleScope, Pair(AuthMethod.PIN_CODE, activity.pinCode), PinCodeResultCallback(activity))
                    }

                } else if (activity.type == 3) {
                    // Type 3 stores the entered PIN in the modify_pin_code service; the cast
                    // throws if that service is missing or of another type.
                    val pinRequester = service(PinRequester::class, "modify_pin_code")
                    (pinRequester as ModifyPinCodeService).setPinCode(activity.pinCode)
                    // Opens this screen again with type 4 and the same requestPath, then finishes
                    // this one.
                    activity.startActivity(
                        PinCodeActivity.IntentCreator.createIntent(
                            activity,
                            type = 4,
                            requestPath = activity.requestPath
                        )
                    )
                    activity.finish()
                }
            }

            is UiState.Error -> {
                activity.hideLoading()
                PinCodeActivity.showError(activity, state.e)
            }

            else -> {}
        }
    }
}
