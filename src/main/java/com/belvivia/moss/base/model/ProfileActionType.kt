package com.belvivia.moss.base.model

/**
 * What a cell of a chat's member grid stands for: a member, or one of the add/remove/share entries.
 */
enum class ProfileActionType {
    USER,
    MEMBER,
    ADD,
    ADMIN_ADD,
    MEMBER_ADD,
    MULTI_ADD,
    MINUS,
    REMOVE,
    SHARE,
}
