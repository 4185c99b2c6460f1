/*
 * Parameters for a call screen, Serializable so they can be passed as one value.
 */
package com.belvivia.moss.call.model

import java.io.Serializable

class CallActivityParams(
    val name: String,
    val pubkey: String,
    val type: String,
    val dailyRoomId: String,
    val dailyRoomUrl: String,
    val isOutgoing: Boolean,
    var isActive: Boolean,
    var pubkeys: Array<String>? = null,
    var groupId: String? = null,
) : Serializable {
    companion object {
        /**
         * A fixed serial version keeps serialized forms compatible while it stays 0.
         */
        const val serialVersionUID: Long = 0L
    }
}
