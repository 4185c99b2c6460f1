/*
 * Wraps a list of UnUpgradeGroupItemReq entries into a single upgrade request.
 */
package com.belvivia.moss.sdk.model.req

data class UpgradeGroupReq(
    val groupList: List<UnUpgradeGroupItemReq>
)
