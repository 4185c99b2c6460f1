/*
 * Holds one group's stored row for the group_metadata table and derives two display values from
 * it. The shown name prefers the local remark over the group name. The notice is parsed from its
 * stored JSON string into a GroupNotice each time it is asked for.
 */
package com.belvivia.moss.sdk.model.schema

import com.belvivia.moss.sdk.nostr.model.GroupNotice
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken

open class GroupMetadata {
    var id: String? = null

    var name: String? = null

    /**
     * 对群组的群聊备注名
     */
    var remark: String? = null

    var picture: String? = null

    var version: String? = null

    var metadataVer: Long = 0

    var encryptPubkey: String? = null

    var encryptedMetadata: String? = null

    var disbanded = false

    var createdAt: Long = 0

    /**
     * 公告
     */
    var notice: String? = null

    /**
     * 公告时间
     */
    var noticeTime = 0L


    var mentionTime = 0L


    /**
     * 审核权限
     */
    var requireReview = false

    /**
     * 是否加入通讯录
     */
    var saveToContacts = false

    /**
     * 是否显示群成员名称
     */
    var onScreenNames = false


    /**
     * An empty remark counts as missing, so a remark of "" falls back to name, which may itself be
     * null.
     */
    fun groupName() = if (remark.isNullOrEmpty()) name else remark

    /**
     * Returns null when notice is null or empty, or when Moshi cannot parse it. Parse errors are
     * logged through L.e rather than thrown. The result is rebuilt from the string on every call,
     * not cached.
     */
    fun groupNotice(): GroupNotice? {
        return try {
            if (notice.isNullOrEmpty()) return null
            notice?.let {
                return try {
                    MoshiUtil.moshiBuild.adapter<GroupNotice>(object : TypeToken<GroupNotice>() {}.type).fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    companion object {
        const val TABLE_NAME = "group_metadata"
    }

}
