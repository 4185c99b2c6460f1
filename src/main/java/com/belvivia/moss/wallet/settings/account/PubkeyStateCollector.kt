/*
 * Drives the add-account screen of AccountActivity from the pubkey lookup state. Loading spins an
 * indicator and shows a checking message in the brand color, and an error shows a status error.
 * Success hides the input and builds a PUBKEY WalletAccount from the returned metadata. It then
 * calls stopPubkeyChecking, shows the account detail with a delete button and rechecks the save
 * button. The animator is kept on the activity, so later Loading states reuse it.
 */
package com.belvivia.moss.wallet.settings.account

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountType
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class PubkeyStateCollector(private val activity: AccountActivity) :
    FlowCollector<UiState<UserMetadata>> {
    override suspend fun emit(value: UiState<UserMetadata>) {
        when (value) {
            is UiState.Error -> {
                activity.showStatusError(R.string.crypto_wallet_recipients_add_velrivel_pubkey_no)
            }

            is UiState.Loading -> {
                // The animator is built only on the first Loading. One full turn from 0 to 360
                // degrees takes 1000 ms and repeats forever at constant speed.
                if (activity.loadingAnimator == null) {
                    activity.loadingAnimator = ObjectAnimator.ofFloat(
                        activity.binding.addAccountStatusLoading,
                        "rotation",
                        0f,
                        360f
                    )
                    activity.loadingAnimator?.duration = 1000
                    activity.loadingAnimator?.repeatCount = ObjectAnimator.INFINITE
                    activity.loadingAnimator?.interpolator = LinearInterpolator()
                }
                activity.loadingAnimator?.start()
                activity.binding.addAccountStatusLoading.show()
                activity.binding.addAccountStatus.show()
                activity.binding.addAccountStatus.setText(R.string.crypto_wallet_recipients_add_velrivel_pubkey_checking)
                activity.binding.addAccountStatus.setTextColor(activity.getColor(R.color.brand_7))
            }

            is UiState.Success -> {
                activity.binding.accountDetail.show()
                activity.binding.accountTypeTitle.hide()
                activity.binding.accountTypeAddInput.hide()
                activity.binding.addAccountStatus.hide()
                // A Success with null data throws here.
                val userMetadata = value.data!!
                // The id is 0 and the fourth field is null. The name falls back to an empty string
                // when realName is null, while the last field keeps the raw null.
                activity.account = WalletAccount(
                    0,
                    WalletAccountType.PUBKEY.value,
                    userMetadata.realName ?: "",
                    null,
                    userMetadata.pubkey,
                    userMetadata.picture,
                    userMetadata.realName
                )

                activity.stopPubkeyChecking()
                activity.binding.accountDetail.bindAccount(
                    true,
                    activity.account
                )

                activity.binding.accountDetail.binding.apply {
                    delete.show()
                    // The delete click is handled by AccountActivityLambda with kind 4.
                    delete.setOnClick(AccountActivityLambda(activity, 4))
                }
                // Runs after account is set, because the save state depends on it here as well as
                // on text changes.
                activity.updateSaveButtonState()
            }

            UiState.Default -> {}
        }
    }

}
