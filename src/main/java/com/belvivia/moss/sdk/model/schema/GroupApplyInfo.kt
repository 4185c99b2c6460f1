/*
 * Per-id pending count and latest apply time, both starting at 0, for group_apply_info.
 */
package com.belvivia.moss.sdk.model.schema

class GroupApplyInfo {
    var id: String? = null
    var pendingCount: Int = 0
    var latestApplyAt: Long = 0

    companion object {
        const val TABLE_NAME = "group_apply_info"
    }
}
