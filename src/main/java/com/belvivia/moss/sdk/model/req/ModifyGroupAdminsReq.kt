/*
 * Request with an optional version number and lists of admin and event strings.
 */
package com.belvivia.moss.sdk.model.req

data class ModifyGroupAdminsReq(
    val versionNumber: VersionNumberReq?,
    val adminList: List<String>,
    val eventList: List<String>,
)
