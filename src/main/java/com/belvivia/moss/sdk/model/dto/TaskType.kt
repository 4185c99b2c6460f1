/*
 * Maps integer type codes to task kinds. valueOfType scans the entries in order, so 2 gives
 * GROUP_GENKEY_UPGRADE and 4 gives null.
 */
package com.belvivia.moss.sdk.model.dto

enum class TaskType(val type: Int) {
    BURN_OPEN(1),
    GROUP_GENKEY_UPGRADE(2),
    MOMENTS_POST(3),
    ;

    companion object {

        fun valueOfType(type: Int): TaskType? {

            TaskType.entries.forEach {
                if (it.type == type) {
                    return it
                }
            }

            return null
        }
    }

}
