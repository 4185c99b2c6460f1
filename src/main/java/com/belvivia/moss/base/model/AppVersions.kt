/*
 * Shared constants: integer version markers for the group management and burn-after-reading
 * features, plus string keys and a package name.
 */
package com.belvivia.moss.base.model

object AppVersions {
    const val GROUP_MANAGE_VERSION = 91 // 群管理更新
    const val NEED_SHOW_GROUP_MANAGE_VERSION_UPDATE = "need_show_group_manage_version_update"
    const val APP_HISTORY_VERSION = "app_history_version"
    const val GROUP_BURN_VERSION = 64 // 群消息阅后即焚
    const val DM_BURN_VERSION = 63 // 私信消息阅后即焚
    const val FIRST_PACKAGE = "io.velrivel.android"
}
