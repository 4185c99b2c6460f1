/*
 * Wraps one GroupOwnerTransfer, and its equality and hashing come from that wrapped value.
 */
package com.belvivia.moss.base.model.eventbus

data class GroupOwnerTransferEvent(
    val event: GroupOwnerTransfer
)
