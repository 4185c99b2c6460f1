/*
 * Per-user cache of WalletUserInfoData that looks up a single WalletUserInfo by token id.
 */
package app.usercache

import com.belvivia.moss.wallet.model.WalletUserInfo
import com.belvivia.moss.wallet.model.WalletUserInfoData

object WalletUserInfoCache : UserScopedCache<WalletUserInfoData>() {
    fun findUserInfo(tokenId: String?): WalletUserInfo? {
        val data: WalletUserInfoData? = get()
        val userInfoList: List<WalletUserInfo>? = data?.userInfoList
        // Returns null when no user is current, nothing is cached, or no tokenId matches. A null
        // tokenId matches only entries whose tokenId is null.
        val userInfo: WalletUserInfo? = userInfoList?.find({ it.tokenId == tokenId })
        return userInfo
    }
}
