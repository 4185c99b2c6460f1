/*
 * Holds one shared RelayTiming2ManagerRef, INSTANCE, built from a fixed key and exposed as a Java
 * field.
 */
package com.belvivia.moss.base.manager

class RoomExtraInfoFetchKey(
    key: String
) : RelayTiming2ManagerRef(key) {

    companion object {
        @JvmField
        val INSTANCE: RoomExtraInfoFetchKey =
            RoomExtraInfoFetchKey("time_relationship_and_room_extra_info_fetch_key")
    }
}
