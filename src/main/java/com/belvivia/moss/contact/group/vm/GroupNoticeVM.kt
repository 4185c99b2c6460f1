package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.nostr.model.GroupNotice

/**
 * Declares a view model for group notices on the group base view model.
 */
class GroupNoticeVM : GroupBaseViewModel<GroupNotice>()
