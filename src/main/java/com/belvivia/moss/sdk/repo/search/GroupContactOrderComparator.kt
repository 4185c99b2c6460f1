package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.GroupContactItemDto

import java.util.Comparator
import java.util.LinkedHashMap

/**
 * Orders items by the position of their pubkey among the keys of [keyOrder].
 */
class GroupContactOrderComparator(private val keyOrder: LinkedHashMap<String?, *>) : Comparator<GroupContactItemDto> {
    override fun compare(o1: GroupContactItemDto, o2: GroupContactItemDto): Int {
        return compareValues(
            keyOrder.keys.indexOf(o1.pubkey),
            keyOrder.keys.indexOf(o2.pubkey)
        )
    }
}
