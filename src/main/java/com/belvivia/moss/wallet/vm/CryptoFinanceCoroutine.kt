/*
 * Loads crypto finance data for WalletServiceVM in two stages. Any cached list that parses is
 * emitted first as a success state. Then a fresh list from CryptoFinanceFlowCollector runs on the
 * IO dispatcher. HTTP errors go to CryptoFinanceErrorHandler, and results go to
 * CryptoFinanceCacheCollector, which rewrites the cache.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.cache.cryptoFinanceCacheFile
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import app.wallet.flow.CryptoFinanceFlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun WalletServiceVM.CryptoFinanceCoroutine() {
    var cacheData: List<CryptoFinanceData>? = null
    val cacheFile = cryptoFinanceCacheFile()
    if (cacheFile.exists()) {
        val jsonText = cacheFile.readText()
        // A file that fails to parse is logged and treated as no cache, so no cached state is
        // emitted.
        cacheData = try {
            val adapter: JsonAdapter<List<CryptoFinanceData>> =
                MoshiUtil.moshiBuild.adapter(CryptoFinanceListToken().type)
            adapter.fromJson(jsonText)
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }
    // Emit the cached list before loading fresh data
    if (cacheData != null) {
        eventChannel.emit(UiState.Success(cacheData))
    }
    flow<List<CryptoFinanceData>> { CryptoFinanceFlowCollector().collect(this) }
        .flowOn(Dispatchers.IO)
        .catchError { CryptoFinanceErrorHandler(it) }
        .collect(CryptoFinanceCacheCollector(this))
}
