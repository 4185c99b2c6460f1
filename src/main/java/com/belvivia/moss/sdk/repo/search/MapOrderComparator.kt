package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.GroupContactItemDto

// Orders items by the position of their pubkey among the map's keys.
class MapOrderComparator(private val pubkeyIndex: Map<String, Any>) :
    Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val obj1 = o1 as GroupContactItemDto
        val obj2 = o2 as GroupContactItemDto
        val key1 = obj1.pubkey
        val key2 = obj2.pubkey
        return compareValues(pubkeyIndex.keys.indexOf(key1), pubkeyIndex.keys.indexOf(key2))
    }

}
