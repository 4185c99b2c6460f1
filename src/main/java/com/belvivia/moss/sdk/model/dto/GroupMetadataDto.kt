package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.model.schema.GroupMetadata

/** A group's metadata row together with its member count. */
open class GroupMetadataDto : GroupMetadata() {
    var count: Int = 0
}
