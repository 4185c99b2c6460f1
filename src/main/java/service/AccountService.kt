package service

import app.repo.ContactRepo
import app.wallet.flow.CreateWalletAccountFlow
import app.wallet.flow.DeleteWalletAccountFlowCollector
import app.wallet.flow.WalletRepository
import app.wallet.flow.modifyWalletAccountFlow as modifyAccountFlow
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import com.belvivia.moss.wallet.model.WalletAccountModifyReq
import com.belvivia.moss.wallet.model.WalletAccountType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Beneficiary accounts of the wallet: list, create, rename and delete, through the wallet API.
 */
object AccountService {

    /**
     * A user-key account also carries that contact's avatar and name, when the contact is known.
     */
    suspend fun fetchAccountsByType(type: String): List<WalletAccount> {
        val page = WalletRepository.fetchWalletAccounts(type).single()
        return page.items.map {
            val contact = it.contactPubkey?.takeIf { key -> key.isNotEmpty() }?.let { key -> ContactRepo.findContactItem(key) }
            WalletAccount(it.id, it.type, it.contactNickname, it.contactAddress, it.contactPubkey, contact?.picture, contact?.showName)
        }
    }

    /**
     * [content] is the public key for a user-key account and the address for an on-chain one.
     */
    fun createWalletAccountFlow(nickname: String, type: WalletAccountType, content: String): Flow<Any> {
        val req = WalletAccountCreateReq(nickname, type.value)
        if (type == WalletAccountType.ADDRESS) {
            req.contactAddress = content
        } else {
            req.contactPubkey = content
        }
        return CreateWalletAccountFlow(req)().flowOn(Dispatchers.IO)
    }

    fun deleteWalletAccountFlow(accountId: Long): Flow<Any> = flow {
        DeleteWalletAccountFlowCollector(accountId).collect(this)
    }.flowOn(Dispatchers.IO)

    fun modifyWalletAccountFlow(accountId: Long, req: WalletAccountModifyReq): Flow<Any> =
        modifyAccountFlow(accountId, req).flowOn(Dispatchers.IO)
}
