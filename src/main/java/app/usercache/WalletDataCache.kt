package app.usercache

import com.belvivia.moss.wallet.model.WalletData

/**
 * A Singleton object that caches wallet data for a user.
 *
 * This cache stores and retrieves wallet data based on the user's public key.
 */
object WalletDataCache : UserScopedCache<WalletData>()
