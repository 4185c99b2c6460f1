/*
 * Sorts SelectWalletAsset items by isOpen descending because the arguments are swapped; for a
 * Boolean flag, open items come first.
 */
package com.belvivia.moss.wallet.detail

import com.belvivia.moss.wallet.model.SelectWalletAsset

class OpenStateComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T) =
        compareValues((second as SelectWalletAsset).isOpen, (first as SelectWalletAsset).isOpen)
}
