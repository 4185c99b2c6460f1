/*
 * Holds one shared RelayTiming2ManagerRef under the time_dm_messages_fetch_key tag.
 */
package com.belvivia.moss.base.manager

class TimeDmMessagesFetchKey(tag: String) : RelayTiming2ManagerRef(tag) {
    companion object {
        val FETCH_KEY = TimeDmMessagesFetchKey("time_dm_messages_fetch_key")
    }
}
