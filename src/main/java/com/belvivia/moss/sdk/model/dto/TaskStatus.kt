/*
 * Maps integer status codes to task states. valueOfStatus checks each entry in turn, so 2 gives
 * FAILED and an unknown code gives null.
 */
package com.belvivia.moss.sdk.model.dto

enum class TaskStatus(val status: Int) {
    PENDING(1),
    FAILED(2)
    ;

    companion object {

        fun valueOfStatus(status: Int):TaskStatus? {

            TaskStatus.entries.forEach {
                if (it.status == status) {
                    return it
                }
            }

            return null
        }
    }

}
