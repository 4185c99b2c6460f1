/*
 * An empty TypeToken subclass whose supertype records the argument GroupNotification.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.util.TypeToken

class GroupNotificationToken : TypeToken<GroupNotification>()
