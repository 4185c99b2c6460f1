/*
 * A function object that reads the activity's ViewModelStore through the wrapped provider on each
 * call, not at construction.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.ViewModelStore

/**
 * 返回TransactionsActivity的ViewModelStore的函数对象
 * 从TransactionsActivity.kt中剥离的匿名函数对象
 */
class TransactionsViewModelStoreProvider(val provider: TransactionsActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
