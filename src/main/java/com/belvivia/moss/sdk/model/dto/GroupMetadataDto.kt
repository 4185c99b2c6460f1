package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.model.schema.GroupMetadata

/**
 * A group row as the contact and search lists read it: the group's metadata plus a count
 * (members, or matching rows) from the same query.
 */
class GroupMetadataDto : GroupMetadata() {
    var count: Int = 0
}
