/*
 * Sorts SelectChain items by the position of data.chainId in chainOrder. An id absent from the
 * list gets index -1 and so sorts before every listed chain.
 */
package com.belvivia.moss.wallet.detail

import com.belvivia.moss.wallet.model.SelectChain

class SelectChainOrderComparator<T>(
    private val chainOrder: ArrayList<Long?>,
) : Comparator<T> {
    override fun compare(first: T, second: T) =
        compareValues(
            chainOrder.indexOf((first as SelectChain).data.chainId), chainOrder.indexOf((second as SelectChain).data.chainId)
        )
}
