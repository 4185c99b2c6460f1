/*
 * Sets type 2 on every SearchContact in a non-empty emitted list, changing the objects themselves,
 * then copies them into a new list.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.SearchContact

import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

private class SetType2Collector : FlowCollector<List<SearchContact>> {
    override suspend fun emit(value: List<SearchContact>) {
        value.takeUnless { it.isNullOrEmpty() } ?: return
        val contacts = ArrayList<SearchContact>()
        value.forEach { it.type = 2 }
        contacts.addAll(value)
        throw NullPointerException()
    }
}
