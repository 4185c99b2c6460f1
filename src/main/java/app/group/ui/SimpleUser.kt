package app.group.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A simple user model for group presentation, includes:
 * - private key
 * - name
 * - description
 * - avatar
 * - flag for current user
 */
@Parcelize
data class SimpleUser(
    val name: String,
    val avatar: String,
    val privateKey: String,
    val isCurrentUser: Boolean,
    val description: String,
) : Parcelable
