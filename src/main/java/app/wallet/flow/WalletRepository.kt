/*
 * Wraps wallet API calls as cold flows whose upstream runs on Dispatchers.IO, so nothing is
 * requested until a collector subscribes. The hand-written flows look up an ApiService for the
 * current MossSdk.baseUrl in the shared apiServices map, creating and caching one on a miss. Each
 * then calls one endpoint, emits the response data once, and turns every failure into an
 * ApiHttpException. The remaining methods hand the work to separate flow types or builders and
 * only move them onto IO.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.WalletAccountData
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.model.WithdrawalOrder
import com.belvivia.moss.wallet.model.WithdrawalReq
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object WalletRepository : BaseRepository<ApiService>() {

    /**
     * Returns the singleton itself, for callers that expect an accessor instead of the object
     * name.
     */
    val instance: WalletRepository
        get() = this

    fun fetchWalletAccounts(
        accountType: String = "all"
    ) = flow<PageData<WalletAccountData>> {
        try {
            val baseUrl = MossSdk.baseUrl
            // Reuse the cached service for this base URL, or create and cache it
            val api = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    apiServices[baseUrl] = it
                }
            }
            val response = api.fetchWalletAccounts(accountType, null)
            // Any non-zero code is a failure. The exception is thrown inside the try, so the catch
            // below logs it and rethrows it unchanged.
            if (response.code != 0) {
                val error = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw error
                }
                // Reached only when the collector's coroutine is no longer active: the flow then
                // ends without emitting or throwing.
                return@flow
            }
            // A success code with null data still fails, with code -1, and takes the same catch
            // path.
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            emit(data)
        } catch (e: Exception) {
            L.e(e)
            // If the coroutine is inactive, none of these branches fire and the exception is
            // swallowed, so a cancelled collector simply sees completion.
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }
            // An IOException whose message is exactly "Canceled" maps to code 0, letting
            // collectors tell it apart from other failures, which use -1.
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) {
                // Any other exception maps to code -1 with its toString as message, e.g. a timeout
                // becomes ApiHttpException(-1, "java.net.SocketTimeoutException: ...").
                throw ApiHttpException(-1, e.toString())
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Builds the single-account flow from WalletFlow for the given id and runs its upstream on IO.
     */
    fun fetchWalletAccount(
        id: String
    ) = WalletFlow(id).build().flowOn(Dispatchers.IO)

    /**
     * Same lookup, call and error mapping as fetchWalletAccounts, but for an endpoint that takes
     * no arguments.
     */
    fun fetchWalletConfig() = flow<WalletConfigData> {
        try {
            val baseUrl = MossSdk.baseUrl
            // Reuse the cached service for this base URL, or create and cache it
            val api = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    apiServices[baseUrl] = it
                }
            }
            val response = api.fetchWalletConfig()
            if (response.code != 0) {
                val error = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw error
                }
                return@flow
            }
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }.flowOn(Dispatchers.IO)

    fun fetchWalletSummary() = flow(FetchWalletUserProfileFlow()).flowOn(Dispatchers.IO)

    /**
     * Runs initWalletUserFlow inside a flow builder, so whatever it emits reaches the collector
     * from the IO dispatcher.
     */
    fun fetchWithdrawalOrders() = flow { initWalletUserFlow() }.flowOn(Dispatchers.IO)

    /**
     * Both paging arguments default to null and are passed through unchanged.
     */
    fun fetchTransactions(
        lastId: String? = null,
        direction: String? = null
    ) = flow(FetchWalletUserInfoFlow(lastId, direction)).flowOn(Dispatchers.IO)

    /**
     * Because the flow is cold, each collection sends the withdrawal request again, so collect it
     * once per intended withdrawal.
     */
    fun withdrawal(req: WithdrawalReq) = flow<WithdrawalOrder> {
        try {
            val baseUrl = MossSdk.baseUrl
            // Reuse the cached service for this base URL, or create and cache it
            val api = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    apiServices[baseUrl] = it
                }
            }
            val response = api.withdrawal(req)
            if (response.code != 0) {
                val error = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw error
                }
                return@flow
            }
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }.flowOn(Dispatchers.IO)

}
