package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.schema.GroupMetadata

/**
 * Holds the state of one group's metadata.
 */
class GroupMetadataViewModel : GroupBaseViewModel<GroupMetadata>()
