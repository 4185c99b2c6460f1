/*
 * Bundles an unread count, a required latest article and an optional followLatestArticle.
 */
package com.belvivia.moss.home.model

class WsOfficeAccountRes(
    val unreadCount: Int,
    val latestArticle: WsOfficeAccountArticle,
    val followLatestArticle: WsOfficeAccountArticle?
)
