/*
 * Passes the contact-tag flow for userId, together with an UpdateMetadataExtraErrorHandler, to
 * FlowUtils.withHandler, and collects the resulting flow into a MetaDataSyncCollector for the
 * given room and info, suspending until the flow completes.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import app.repo.ContactTagRepo

internal suspend fun updateMetadataExtraInfo(
    userId: String,
    room: ConversationRoom,
    info: MetaDataExternalInfo,
) {
    FlowUtils.withHandler(
        ContactTagRepo.observeTags(userId),
        UpdateMetadataExtraErrorHandler(),
    ).collect(MetaDataSyncCollector(room = room, userId = userId, info = info))
}
