/*
 * Carries the generic List<CryptoFinanceData> type used to build the cache's Moshi adapter.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.wallet.model.CryptoFinanceData

class CryptoFinanceListToken : TypeToken<List<CryptoFinanceData>>()
