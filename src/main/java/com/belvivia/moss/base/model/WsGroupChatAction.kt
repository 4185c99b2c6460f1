/*
 * Pairs each group chat action with its string value. getAction turns a string back into the
 * matching constant, or returns null when no constant matches.
 */
package com.belvivia.moss.base.model

enum class WsGroupChatAction(val action: String) {
    CREATE("create"),
    ADD_MEMBER("addMember"),
    REMOVE_MEMBER("removeMember"),
    ADD_ADMIN("addAdmin"),
    REMOVE_ADMIN("removeAdmin"),
    UPDATE_METADATA("updateMetadata"),
    INVITED_MEMBER("memberInviteNoReview"),
    MEMBER_QUIT("memberQuit"),
    UPDATE_ALIAS("updateAlias"),
    //解散群
    DISBAND_GROUP("disbandGroup"),
    //转让群
    CHANGE_OWNER("changeOwner"),
    //申请转让群
    APPLY_OWNER("applyOwner"),
    //更新apply
    UPDATE_APPLY_INFO("updateApplyInfo"),
    //更新apply
    UPDATE_APPLY_INFO_LIST("updateApplyInfoList"),
    //更新互踢公钥
    GENKEY_UPDATE("genkeyUpdate"),
    //同意申请
    ACCEPT_JOIN_REQUEST("acceptJoinRequest"),
    //加群
    MEMBER_JOIN("memberJoin");

    companion object {
        fun getAction(value: String?): WsGroupChatAction? {
            // Searches the entries in order and compares exact, case-sensitive strings. A null
            // value, or an unknown string such as "AddMember", returns null.
            return entries.find { it.action == value }
        }
    }
}
