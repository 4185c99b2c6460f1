/*
 * Bundles a groupId, a Long appleyId and an unrestricted status string.
 */
package com.belvivia.moss.base.model.eventbus

data class GroupOwnerTransfer(
    val groupId: String,
    val appleyId: Long,
    val status:String
)
