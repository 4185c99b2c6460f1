/*
 * Carries the fields for sharing an article as a Parcelable; description and avatar stay nullable
 * and mutable.
 */
package com.belvivia.moss.sdk.model.res

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfficeAccountArticleShareInfo(
    val title: String,
    var description: String?,
    val picture: String,
    val name: String,
    val articleId: String,
    val accountId: String?,
    var avatar: String?
): Parcelable
