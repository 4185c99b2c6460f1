/*
 * Summary of one account article: name, title, publish time and an optional avatar.
 */
package com.belvivia.moss.home.model

data class WsOfficeAccountArticle(
    val name: String,
    val title: String,
    val publishAt: Long,
    val avatar: String?
)
