/*
 * Wraps one metadata version number as a Long.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMetadataReqVersionItem(val metadataVer: Long)
