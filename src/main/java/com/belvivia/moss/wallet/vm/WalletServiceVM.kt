/*
 * View model for crypto finance data that launches CryptoFinanceCoroutine on the IO dispatcher in
 * viewModelScope, so cache reads and parsing run off the main thread.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.wallet.model.CryptoFinanceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletServiceVM : StateViewModel<List<CryptoFinanceData>>() {


    fun cryptoFinance() {
        viewModelScope.launch(Dispatchers.IO) {
            CryptoFinanceCoroutine()
        }
    }
}
