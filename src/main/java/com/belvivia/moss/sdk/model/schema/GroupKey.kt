/*
 * Holds an id, a key pair and a genkeyVer starting at 0, stored in group_key.
 */
package com.belvivia.moss.sdk.model.schema

class GroupKey {
    var id: String? = null
    var pubkey: String? = null
    var privkey: String? = null
    var genkeyVer: Long = 0

    companion object {
        const val TABLE_NAME = "group_key"
    }
}
