/*
 * Holds one row of the tasks table, with type and status stored as plain integers and params kept
 * as a single string.
 */
package com.belvivia.moss.sdk.model.schema

class Tasks {
    var id: Int = 0

    var uuid: String? = null

    var type: Int = 0

    var status: Int = 0

    var params: String? = null

    var createdAt: Long = 0

    companion object {
        const val TABLE_NAME = "tasks"
    }

}
