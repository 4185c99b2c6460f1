/*
 * Process-wide list that MessageReceivedCoroutine scans for NotificationFilter entries; entries of
 * other types are ignored.
 */
package com.belvivia.moss.base.firebase

object PendingMessages {
    val queue = arrayListOf<Any>()
}
