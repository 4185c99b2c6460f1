/*
 * Holds one WalletUserProfileData in memory only. Every setter alias writes the same field and
 * every getter alias reads it, so the last write wins.
 */
package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.model.res.WalletUserProfileData

object UserProfileCache {

    /**
     * Null until one of the setters runs.
     */
    private var profile: WalletUserProfileData? = null

    val userProfile: WalletUserProfileData?
        get() = profile

    fun setProfile(data: WalletUserProfileData) {
        profile = data
    }

    val current: WalletUserProfileData?
        get() = profile

    val walletProfile: WalletUserProfileData?
        get() = profile

    val walletUserProfile: WalletUserProfileData?
        get() = profile

    fun put(data: WalletUserProfileData) = setProfile(data)

    fun save(data: WalletUserProfileData) = setProfile(data)

    fun update(data: WalletUserProfileData) = setProfile(data)
}
