/*
 * Publishes the user's wallet beneficiary accounts, each enriched with avatar and real name from
 * the local user_metadata table. fetchWalletAccounts replaces the stored raw rows under a mutex on
 * each repository emission, then reloadWalletAccount joins those rows to metadata by contact
 * pubkey. When some pubkeys lack metadata, it requests their profiles once, pauses, and rebuilds
 * the list before emitting Success.
 */
package com.belvivia.moss.wallet.settings.account.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.wallet.flow.WalletRepository
import app.viewmodel.StateViewModel

class BeneficiaryAccountVM : StateViewModel<List<WalletAccount>>() {
    private val accountData = arrayListOf<WalletAccountData>()
    /**
     * Held across the clear, addAll and reload steps, so two emissions cannot interleave their
     * work on accountData.
     */
    private val accountMutex = Mutex()

    fun fetchWalletAccounts() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.emit(UiState.Loading())
            val resultFlow = WalletRepository.fetchWalletAccounts()
            // Any caught error is reported as InternalError, whatever its cause.
            resultFlow.catchErrors {
                eventChannel.emit(UiState.Error(MossError.InternalError))
            }.collect {
                accountMutex.withLock {
                    accountData.clear()
                    accountData.addAll(it.items)

                    reloadWalletAccount(true)
                }
            }
        }
    }

    suspend fun reloadWalletAccount(refresh: Boolean) {
        // 获取user_metadata(用于填充account的头像和真实姓名)
        val pubkeys = accountData.filter { !it.contactPubkey.isNullOrEmpty() }.map { it.contactPubkey }
        // A failed query leaves this null, so every account gets a null avatar and name; debug
        // builds throw instead.
        val dbUserMetadatas = kotlin.runCatching {
            DB.getDb().select(
                DBUserMetadata.allFields(),
                "user_metadata",
                DBUserMetadata.pubkey.inList(pubkeys)
            )
        }.onFailure {
            L.e(it)
            if (MossSdk.isDebug) { throw RuntimeException("DBException: ${it.message}") }
        }.getOrNull()?.associateBy { it.pubkey }

        val accounts = arrayListOf<WalletAccount>()
        val needFetchPubkeys = arrayListOf<String>()
        for (accountData in accountData) {
            val metadata = dbUserMetadatas?.get(accountData.contactPubkey)
            val walletAccount = WalletAccount(
                id = accountData.id,
                type = accountData.type,

                contactNickname = accountData.contactNickname,
                contactAddress = accountData.contactAddress,
                contactPubkey = accountData.contactPubkey,

                avatar = metadata?.picture,
                name = metadata?.realName,
            )

            // Queues only non-empty pubkeys that have no row: of three accounts with an empty
            // pubkey, a matched row and no row, exactly one pubkey is queued.
            if (metadata == null) {
                val contactPubkey = accountData.contactPubkey
                if (!contactPubkey.isNullOrEmpty()) {
                    needFetchPubkeys.add(contactPubkey)
                }
            }

            accounts.add(walletAccount)
        }

        // refresh, check pubkey metadata
        if (needFetchPubkeys.isNotEmpty() && refresh) {
            GroupOperateManager.fetchProfiles(needFetchPubkeys, null)
            delay(100L)

            // The rerun passes false, so at most one fetch round happens, and metadata still
            // missing then leaves avatar and name null.
            reloadWalletAccount(false)
            return
        }

        // Reached once per reload, after the optional fetch round.
        eventChannel.emit(UiState.Success(accounts))
    }
}
