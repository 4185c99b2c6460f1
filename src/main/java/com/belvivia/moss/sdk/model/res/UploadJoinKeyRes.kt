/*
 * Pairs a group id with its GroupVersion, which resolves from this package.
 */
package com.belvivia.moss.sdk.model.res

data class UploadJoinKeyRes(
    val versionNumber: GroupVersion,
    val groupId: String
)
