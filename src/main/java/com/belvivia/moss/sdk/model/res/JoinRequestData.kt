/*
 * Join request from an applicant pubkey to a group, with the application time.
 */
package com.belvivia.moss.sdk.model.res

/**
 * 加入请求数据
 */
data class JoinRequestData(
    val groupId: String,
    val applicantPubkey: String,
    val applicationAt: Long
) {
    /**
     * These three properties are declared in the class body, so equals, hashCode and copy ignore
     * them.
     */
    var isSelected: Boolean = false
    var name: String? = null
    var picture: String? = null
}
