package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.ContactItemDto

import java.util.Comparator
import java.util.LinkedHashMap

/**
 * Orders items by the position of their pubkey among the keys of [keyOrder].
 */
class ContactItemOrderComparator(private val keyOrder: LinkedHashMap<String?, *>) : Comparator<ContactItemDto> {
    override fun compare(o1: ContactItemDto, o2: ContactItemDto): Int {
        return compareValues(
            keyOrder.keys.indexOf(o1.pubkey),
            keyOrder.keys.indexOf(o2.pubkey)
        )
    }
}
