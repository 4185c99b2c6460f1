package payinmodel

import androidx.lifecycle.ViewModel
import app.usercache.WalletUserInfoCache
import com.belvivia.moss.wallet.model.WalletUserInfo

/** Deposit screen model: reads the deposit address of a token from the cached wallet user info. */
class PayInViewModel : ViewModel() {
    fun getUserInfo(tokenId: String): WalletUserInfo? = WalletUserInfoCache.findUserInfo(tokenId)
}
