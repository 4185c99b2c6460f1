/*
 * url is fixed, while width, height, nullable duration and cover stay mutable.
 */
package com.belvivia.moss.sdk.model.res

data class UserMomentsPreviewMediaData(
    val url: String,
    var width: Int,
    var height: Int,
    var duration: Long?,
    var cover: String?,
)
