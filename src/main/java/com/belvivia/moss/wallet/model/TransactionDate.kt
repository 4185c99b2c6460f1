/*
 * Carries one date as a Long and implements HoverItemState, with itemHover mutable and starting as
 * true.
 */
package com.belvivia.moss.wallet.model

import list.item.HoverItemState

data class TransactionDate(val date:Long) : HoverItemState {

    override var itemHover: Boolean = true

}
