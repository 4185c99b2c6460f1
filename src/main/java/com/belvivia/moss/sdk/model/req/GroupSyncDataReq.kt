/*
 * Request body for syncing group data; versionNumber is required here, unlike in the other
 * requests.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class GroupSyncDataReq(
    val versionNumber: VersionNumberReq
)
