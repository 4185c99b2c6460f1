/*
 * Per-user cache of WalletServiceAgreementDataRes values, keyed by the current user's pubkey.
 */
package app.usercache

import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes

object ServiceAgreementCache : UserScopedCache<WalletServiceAgreementDataRes>()
