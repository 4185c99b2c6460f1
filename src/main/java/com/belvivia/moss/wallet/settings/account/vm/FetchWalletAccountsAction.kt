/*
 * Loads one wallet's accounts and publishes them to AccountListVM's event channel. It emits
 * Loading first, then Success with a list of WalletAccount, or Error(InternalError) when the API
 * fails. Each page received is joined with locally stored user metadata, matched by contact
 * pubkey, to fill in avatar and name. A database failure is logged and treated as having no
 * metadata, so the accounts still appear, only without avatar and name.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.base.util.catchApiHttpException as withErrorAction
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountData
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.flow.WalletRepository

class FetchWalletAccountsAction(
    private val selectAccountVm: AccountListVM,
    private val walletId: String
) {

    suspend fun run() {
        selectAccountVm.eventChannel.emit(UiState.Loading())

        val flow = WalletRepository.fetchWalletAccounts(walletId)
        val errorAction = flow.withErrorAction {
            selectAccountVm.eventChannel.emit(UiState.Error(MossError.InternalError))
        }

        errorAction.collect(object : FlowCollector<PageData<WalletAccountData>> {

            override suspend fun emit(value: PageData<WalletAccountData>) {
                val list = mutableListOf<WalletAccount>()
                // Accounts without a pubkey contribute null entries to this list.
                val allContactPubkeys = value.items.map { it.contactPubkey }
                val contactList = try {
                    DB.getDb().select(
                        DBUserMetadata.allFields(),
                        "user_metadata",
                        DBUserMetadata.pubkey.inList(allContactPubkeys)
                    )
                } catch (e: Throwable) {
                    L.e(e)
                    // The extra message with the exception text is logged only in debug builds.
                    // The exception itself is always logged.
                    if (MossSdk.isDebug) {
                        L.e("DBException: ${e.message}")
                    }
                    null
                }?.associateBy { it.pubkey }
                // Collects the contact pubkeys that had no stored metadata. Accounts with a null
                // pubkey are skipped.
                val needLoadPubkeys = ArrayList<String>()
                value.items.forEach { accountData ->
                    val metadata = contactList?.get(accountData.contactPubkey)
                    list.add(
                        WalletAccount(
                            id = accountData.id,
                            type = accountData.type,
                            contactNickname = accountData.contactNickname,
                            contactAddress = accountData.contactAddress,
                            contactPubkey = accountData.contactPubkey,
                            avatar = metadata?.picture,
                            name = metadata?.realName
                        ).apply {
                            if (metadata == null) {
                                accountData.contactPubkey?.let { needLoadPubkeys.add(it) }

                            }
                        })
                }
                // One Success is emitted per page the flow delivers, and each holds only that
                // page's items, in API order.
                selectAccountVm.eventChannel.emit(UiState.Success(list))
            }
        })

    }

}
