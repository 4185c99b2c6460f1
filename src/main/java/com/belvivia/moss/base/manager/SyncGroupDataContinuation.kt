/*
 * Builds a sync request for one group from its stored version numbers and sends it. Results go to
 * GroupSyncCollector, and errors reach an empty handler.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.req.GroupSyncDataReq
import app.repo.GroupMetadataRepo
import app.group.api.GroupRepository

internal suspend fun syncGroupData(groupId: String, newVersion: Long?) {
    val versionNumberReq = GroupMetadataRepo.instance.getVersionNumber(groupId)
    // A given version replaces only the last version number of the stored request
    val syncDataReq = GroupSyncDataReq(
        newVersion?.let { versionNumberReq.copy(memberVer = it) } ?: versionNumberReq
    )
    GroupRepository.syncGroupData(groupId, syncDataReq)
        .catchErrors {
        }
        .collect(GroupSyncCollector(groupId, newVersion))
}
