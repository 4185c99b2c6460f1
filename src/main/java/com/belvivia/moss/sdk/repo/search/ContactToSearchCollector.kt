/*
 * Turns each emitted list of ContactItemDto into SearchContact entries of type 1, each carrying
 * the item's pubkey as id, its real name and its alias.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.SearchContact

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把 ContactItemDto 转所需字段 SearchContact。
 */
private class ContactToSearchCollector : FlowCollector<List<ContactItemDto>> {
    override suspend fun emit(value: List<ContactItemDto>) {
        val contacts = value.mapNotNull { item ->
            SearchContact().apply {
                // An item whose pubkey is null or empty yields no entry, because this return
                // leaves the mapNotNull lambda with null.
                id = item.pubkey.takeUnless { it.isNullOrEmpty() } ?: return@mapNotNull null
                name = item.realName
                alias = item.alias
                type = 1
            }
        }
        throw NullPointerException()
    }
}
