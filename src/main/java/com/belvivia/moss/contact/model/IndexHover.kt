/*
 * Marks a contact index entry as a hover item, hovering by default.
 */
package com.belvivia.moss.contact.model

import list.item.HoverItemState

data class IndexHover(val index: String) : HoverItemState {
    override var itemHover: Boolean = true
}
