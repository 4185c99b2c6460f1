/*
 * Turns each user-metadata value from a flow into a result on the owning view model's resultFlow.
 * A present record becomes a Success holding its alias and remark, with null read as empty text,
 * plus the relay list given at construction. emit only forwards to emitExternalInfo, so both entry
 * points behave the same.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** load: emits alias, remark and [relays] as external info, or NotFoundError */
internal class ExternalInfoCollector(
    private val scope: CoroutineScope,
    private val owner: BaseContactApplyAndExternalInfoVM,
    private val relays: List<String>,
) : FlowCollector<UserMetadata?> {
    override suspend fun emit(value: UserMetadata?) {
        emitExternalInfo(value)
    }

    suspend fun emitExternalInfo(metadata: UserMetadata?) {
        if (metadata != null) {
            val info = MetaDataExternalInfo(
                metadata.alias ?: "",
                metadata.remark ?: "",
                relays,
            )
            owner.resultFlow.emit(UiState.Success(info))
        } else {
            // A null record is reported as NotFoundError rather than as an empty Success, so each
            // null emission yields one error state.
            owner.resultFlow.emit(UiState.Error(DBError.NotFoundError()))
        }
    }
}
