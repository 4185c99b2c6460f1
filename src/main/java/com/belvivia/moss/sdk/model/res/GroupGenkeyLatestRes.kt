/*
 * Holds group genkeys with a nullable index; the list itself is mutable and non-null.
 */
package com.belvivia.moss.sdk.model.res

data class GroupGenkeyLatestRes(
    val index: String?,
    val genkeyList: MutableList<GroupGenkeyResItem>,
)
