/*
 * Holds an optional version number and a list of event strings for disbanding a group.
 */
package com.belvivia.moss.sdk.model.req

data class GroupDisbandReq(
    val versionNumber: VersionNumberReq?,
    val eventList: List<String>
)
