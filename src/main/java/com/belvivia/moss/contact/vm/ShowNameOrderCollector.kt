/*
 * Turns each emitted contact list into a ContactOrder request. Every contact becomes a
 * single-entry pubkey-to-showName map. For keywords that ShareSourceFilter allows, each server
 * metadata entry for the export language adds an id-to-name map. The request is sent through
 * contactOrderSuspend with the current language, and API errors go to
 * UpdateShowNameApiErrorContinuation. Each response reaches ContactOrderCollector, which stores
 * the returned contacts and then reloads headers.
 */
package com.belvivia.moss.contact.vm

import app.contact.join.contactOrderSuspend
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.req.ContactOrder
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.flow.FlowCollector
import app.repo.ServerMetadataRepo

internal class ShowNameOrderCollector(
    private val keyword: String, private val viewModel: ContactListVM
) : FlowCollector<List<ContactItemDto>> {

    override suspend fun emit(value: List<ContactItemDto>) = sendContactOrder(value)

    suspend fun sendContactOrder(arrayList: List<ContactItemDto>) {
        L.d(arrayList.toJson())
        // One map per contact; contacts without a pubkey contribute an empty map
        val contactRecords = arrayList.map {
            val record = LinkedHashMap<String, String>()
            it.pubkey?.let { pubkey -> record[pubkey] = it.showName }
            record
        }.toMutableList()

        // A metadata entry with a null id or a null name still adds an empty map, so every entry
        // adds exactly one map.
        if (ShareSourceFilter.isAllowedSource(keyword)) {
            ServerMetadataRepo.getList(Language.exportLanguage)?.forEach {
                val record = LinkedHashMap<String, String>()
                val id = it.id
                if (id != null) {
                    val name = it.name
                    if (name != null) record[id] = name
                }
                contactRecords.add(record)
            }
        }

        // The request carries Language.currentLanguage, which may differ from the exportLanguage
        // used to fetch the metadata above.
        val language = Language.currentLanguage.value

        val orderFlow = contactOrderSuspend(language, ContactOrder(contactRecords))

        orderFlow
            .catchApiError(UpdateShowNameApiErrorContinuation(viewModel, keyword))
            .collect(ContactOrderCollector(keyword, viewModel))
    }
}
