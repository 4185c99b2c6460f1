/*
 * Carries an upgrade result string and two string lists, successes and failures.
 */
package com.belvivia.moss.sdk.model.res

data class UpgradeGroupRes(
    val upgradeResult: String,
    val successList: List<String>,
    val failedList: List<String>,
)
