/*
 * Provides one shared TimeGroupFetchKey built from a fixed key string.
 */
package com.belvivia.moss.base.manager

class TimeGroupFetchKey(key: String) : RelayTiming2ManagerRef(key) {
    companion object {
        @JvmField
        val timeGroupMessagesFetch =
            TimeGroupFetchKey("time_group_messages_fetch_key")
    }
}
