/*
 * Group owner transfer states, each paired with its lowercase status string.
 */
package com.belvivia.moss.sdk.model.res

enum class GroupOwnerTransferStatus(val status : String) {
    REQUESTED(status = "requested"),
    EXPIRED(status ="expired"),
    ACCEPTED(status ="accepted"),
    REJECTED(status ="rejected"),
    CANCEL(status ="cancel")
}
