/*
 * Defines a TypeToken subclass that fixes the nullable GroupNotice type argument.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.GroupNotice
import com.belvivia.moss.sdk.util.TypeToken

class GroupNoticeToken : TypeToken<GroupNotice?>()
