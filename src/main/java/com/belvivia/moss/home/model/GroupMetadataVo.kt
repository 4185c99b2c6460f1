/*
 * Bundles an optional group member and optional group metadata with a flag that says whether the
 * group is disbanded.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataVo (
    val memberDto: GroupMemberDto?,
    val group: GroupMetadata?,
    val isDisbanded: Boolean,
)
