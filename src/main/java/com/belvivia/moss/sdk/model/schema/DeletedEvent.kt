/*
 * Holds an id and nullable creation time for rows of the deleted_event table.
 */
package com.belvivia.moss.sdk.model.schema

class DeletedEvent {
    var id: String? = null
    var createdAt: Long? = null

    companion object {
        const val TABLE_NAME = "deleted_event"
    }
}
