/*
 * Parcelable pair of an optional room id and an integer type, generated by @Parcelize.
 */
package com.belvivia.moss.sdk.model.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectConversationRoom(val id: String?,
                                  val type: Int
) : Parcelable
