package app.usercache

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.wallet.model.WalletCommonConfigData
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.model.WalletSymbolData

/**
 * A Singleton object that provides a cache for storing and retrieving wallet configuration data
 * for different users. The wallet configuration data is identified by user public key.
 */
object WalletConfigCache : UserScopedCache<WalletConfigData>() {
    @JvmStatic
    fun currentWalletSymbol(): String {
        val userSettingSymbol = UserManager.getCurrentUser()?.walletSymbol
        if (!userSettingSymbol.isNullOrEmpty()) {
            return userSettingSymbol
        }
        return "USD"
    }

    /**
     * Null when no config is cached for the current user.
     */
    fun getWallet(): WalletCommonConfigData? {
        val config: WalletConfigData? = get()
        val wallet: WalletCommonConfigData? = config?.wallet
        return wallet
    }

    /**
     * Only the current user's cached symbols are searched; the first exact match wins, and null is
     * returned on a miss.
     */
    fun findSymbol(symbol: String): WalletSymbolData? {
        val config: WalletConfigData? = get()
        val symbols: List<WalletSymbolData>? = config?.symbols
        val walletSymbol: WalletSymbolData? = symbols?.find({ it.symbol == symbol })
        return walletSymbol
    }

}
