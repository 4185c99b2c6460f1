/*
 * Receives each crypto finance list from the loading flow, mirrors it into the cache file, then
 * sends the same list to the view model's event channel as a success state.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.cache.cryptoFinanceCacheFile
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.wallet.model.CryptoFinanceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * desc   : 处理数据
 *
 */
internal class CryptoFinanceCacheCollector(private val vm: WalletServiceVM) :
    FlowCollector<List<CryptoFinanceData>> {

    override suspend fun emit(value: List<CryptoFinanceData>) {
        if (value.isEmpty()) {
            cryptoFinanceCacheFile().delete()
        } else {
            val jsonText = value.toJson()
            // Write failures are swallowed, so the success state is still emitted.
            runCatching {
                val cacheFile = cryptoFinanceCacheFile()
                cacheFile.writeText(jsonText)
            }
        }
        vm.eventChannel.emit(UiState.Success(value))
    }
}
