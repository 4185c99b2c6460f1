/*
 * Turns each emitted contact list into the contact screen's data. The entry matching the view
 * model's page key is removed, and team entries built from server metadata are appended when
 * ShareSourceFilter allows the pubkey. The result goes, with the fixed extra header items, to
 * ContactListVM.emitContactList. Server metadata is read inside emit through BaseRepo.runSafely,
 * so each emission waits for that read to return.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.Language

import kotlinx.coroutines.flow.FlowCollector

import app.repo.BaseRepo
import app.repo.DbWriteTask
import app.repo.ServerMetadataRepo

/**
 * Collects contact lists; for allowed sources it appends team entries built from server metadata.
 */
class ContactListCollector<T>(
    @JvmField val pubkey: String,
    @JvmField val viewModel: ContactListVM,
    @JvmField val extraItems: List<HeaderItem>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // value is cast to List<ContactItemDto> here, and its elements are not checked at this
        // point.
        @Suppress("UNCHECKED_CAST")
        val contactItems = (value as List<ContactItemDto>).toMutableList()

        val currentPageKey = viewModel.pageKey
        // Drops the entry whose pubkey equals the current page key; the team entries below are
        // added to the filtered list.
        val filteredItems = ArrayList(contactItems.filter { it.pubkey != currentPageKey })

        if (ShareSourceFilter.isAllowedSource(pubkey)) {
            val language = Language.getExportLanguage()
            // A null result adds no team entries, but the filtered list is still emitted.
            val serverMetadata =
                BaseRepo.runSafely(
                    DbWriteTask(6, ServerMetadataRepo, language)
                ) as List<ServerMetadata>?
            val teamItems = ArrayList<ContactItemDto>()
            if (serverMetadata != null) {
                for (metadata in serverMetadata) {
                    val label = metadata.name
                    // A non-empty nameColor wraps the name in a font tag, so a name Ops with color
                    // red gives <font color='red'>Ops</font>. Otherwise the plain name is used, or
                    // an empty string when the name is null.
                    val displayName =
                        if (!metadata.nameColor.isNullOrEmpty()) {
                            "<font color='${metadata.nameColor}'>${metadata.name}</font>"
                        } else {
                            metadata.name ?: ""
                        }
                    teamItems.add(
                        ContactItemDto().apply {
                            // Team entries use the metadata id as pubkey and carry the TEAM room
                            // type as a string.
                            this.pubkey = (metadata.id)
                            this.name = (label)
                            this.displayName = (displayName)
                            this.picture = (metadata.avatarUrl)
                            this.nameLatin = (metadata.nameLatin)
                            this.type = (ConversationRoomType.TEAM.value.toString())
                        }
                    )
                }
            }
            filteredItems.addAll(teamItems)
        }
        ContactListVM.emitContactList(viewModel, filteredItems, extraItems)
    }
}
