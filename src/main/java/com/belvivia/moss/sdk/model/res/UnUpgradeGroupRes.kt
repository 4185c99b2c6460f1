/*
 * Holds genkeyList, a list of UnUpgradeGroupResItem entries.
 */
package com.belvivia.moss.sdk.model.res

data class UnUpgradeGroupRes(
    val genkeyList: List<UnUpgradeGroupResItem>
)
