/*
 * Creates a wallet account and reports progress through the view model's event channel: first
 * Loading, then Error on an API failure or Success for each value the API flow emits. The request
 * carries the nickname and the type value. It also gets one contact field chosen by type: the
 * address as given, or the pubkey converted from npub to hex. The API call runs on Dispatchers.IO,
 * and run suspends until the flow completes.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.base.util.catchApiHttpException as withErrorAction
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import com.belvivia.moss.wallet.model.WalletAccountType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.wallet.flow.CreateWalletAccountFlow

class CreateAccountAction(
    private val accountVm: AccountVM,
    private val nickname: String,
    private val accountType: WalletAccountType,
    private val contactValue: String,
) {

    suspend fun run() {
        accountVm.eventChannel.emit(UiState.Loading())
        val walletNickname = nickname
        val walletAccountType = accountType
        val walletAccountValue = contactValue
        val req = WalletAccountCreateReq(
            walletNickname,
            walletAccountType.value
        )
        // Types other than ADDRESS and PUBKEY leave both contact fields unset.
        if (walletAccountType == WalletAccountType.ADDRESS) {
            req.contactAddress = walletAccountValue
        } else if (walletAccountType == WalletAccountType.PUBKEY) {
            req.contactPubkey = EncodingUtils.npubToHex(walletAccountValue)
        }

        val createWalletAccountApiCall =
            CreateWalletAccountFlow(req)()
                .flowOn(Dispatchers.IO)
        // Failures are turned into an ApiError by ApiError.convert and emitted as Error instead of
        // propagating to the caller.
        val errorAction = createWalletAccountApiCall.withErrorAction { f->
            accountVm.eventChannel.emit(UiState.Error(ApiError.convert(f)))
        }
        // The flow is cold, so the request is only sent once this collect starts.
        errorAction.collect {
            accountVm.eventChannel.emit(UiState.Success(it))
        }
    }

}
