/*
 * Pairs a notification type string with its detail payload.
 */
package com.belvivia.moss.sdk.nostr.model

data class GroupNotification(val type: String, val info: GroupNotificationInfo)
