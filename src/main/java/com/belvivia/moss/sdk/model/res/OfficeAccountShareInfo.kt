/*
 * Parcelable share data for an account, where name, avatar and id are all required.
 */
package com.belvivia.moss.sdk.model.res

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfficeAccountShareInfo(
    val name: String,
    val avatar: String,
    val accountId: String,
): Parcelable
