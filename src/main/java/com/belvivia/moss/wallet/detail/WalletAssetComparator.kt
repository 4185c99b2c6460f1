/*
 * Orders SelectWalletAsset items by open state first, then by symbol. Symbols are compared after
 * Locale.ROOT lowercasing, so "eth" and "ETH" tie.
 */
package com.belvivia.moss.wallet.detail

import com.belvivia.moss.wallet.model.SelectWalletAsset
import java.util.Locale

class WalletAssetComparator<T>(
    private val openComparator: OpenStateComparator<T>
) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val openComparison = openComparator.compare(first, second)
        // A non-zero open-state result decides the order, so symbols only break ties.
        if (openComparison != 0) return openComparison

        return compareValues(
            (first as SelectWalletAsset).data.symbol.lowercase(Locale.ROOT),
            (second as SelectWalletAsset).data.symbol.lowercase(Locale.ROOT)
        )
    }
}
