/*
 * Shows a wallet preferences screen that swaps two views in place: a settings layout, with a
 * currency entry and a hide-zero-balance switch, and a recycler listing base currencies. onCreate
 * loads the current user before initPreferences runs. initPreferences wires the settings,
 * refreshes the user's wallet symbol from the config cache, and starts a fetch that fills the
 * list. In that list, the currency matching the symbol is marked selected.
 */
package com.belvivia.moss.wallet.settings

import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import app.usercache.WalletConfigCache
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.util.catchApiHttpException as catchApiErrors
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.wallet.model.CurrencyData
import databinding.ActivityPerferencesBinding
import kotlinx.coroutines.launch
import app.wallet.flow.fetchBaseCurrencies
import com.belvivia.moss.wallet.model.WalletCurrencyData
import kotlinx.coroutines.flow.flow
import androidx.compose.runtime.AdapterCallbackDispatcher
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher

class PreferencesActivity : BaseActivity<ActivityPerferencesBinding>() {

    /**
     * Every use goes through a safe call. With no current user, the entry shows an empty symbol,
     * the switch starts off, and toggling it reports no result.
     */
    internal var user: User? = null

    /**
     * The adapter is lazy so binding exists when it is built. It is first touched when fetched
     * currencies arrive.
     */
    private val adapter by lazy {
        binding.preferencesRecycler.linear().setup {
            addType<SelectWrapper<CurrencyData>>(R.layout.recycler_item_currency)
            onBind { RecyclerBindDispatcher(2)(this) }
            onClick(R.id.item_currency_name) { AdapterCallbackDispatcher(8, this@setup, this@PreferencesActivity)(this, it) }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun createBinding(): ActivityPerferencesBinding =
        ActivityPerferencesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        user = UserManager.getCurrentUser()
        initPreferences()
    }

    /**
     * Keeps the left, top and right insets and sets the bottom to zero.
     */
    override fun applyWindowInsets(insets: androidx.core.graphics.Insets): androidx.core.graphics.Insets {
        val extra_bottom = 0
        return Insets.of(insets.left, insets.top, insets.right, extra_bottom)
    }

    fun initPreferences() {
        binding.preferencesLayout.show()
        binding.preferencesRecycler.hide()
        binding.preferencesToolbar.setTitleResAndAction(R.string.crypto_wallet_preference_page_title, true) {
            finish()
        }
        // This runs on every initPreferences call, so returning from the list shows the cached
        // symbol again.
        user?.walletSymbol =
            WalletConfigCache.currentWalletSymbol()

        binding.preferencesCurrency.configure(
            R.string.crypto_wallet_preference_page_currency_menu_title,
            user?.walletSymbol ?: ""
        )

        // Applies 16 dp on the left, top and bottom, and 8 dp on the right.
        val padding = dpToPx(16)
        binding.preferencesCurrency.setPadding(padding, padding, dpToPx(8), padding)

        binding.preferencesCurrency.setOnClick {
            binding.preferencesRecycler.show()
            binding.preferencesLayout.hide()
            // In list view the back arrow returns to settings instead of finishing. It also
            // re-runs initPreferences, which re-registers the handlers and fetches again.
            binding.preferencesToolbar.setTitleResAndAction(R.string.crypto_wallet_preference_currency_page_title, true) {
                binding.preferencesRecycler.hide()
                binding.preferencesLayout.show()
                initPreferences()
            }
        }

        binding.preferencesHideZero.setSwitchItem(
            R.string.crypto_wallet_preference_page_zero_balance_title,
            user?.isWalletHideZero ?: false
        ) {
            user?.isWalletHideZero = it
            // RESULT_OK and the call to UserManager.markLoggedIn happen only when a user is
            // present.
            user?.let {
                setResult(RESULT_OK)
                UserManager.markLoggedIn(it)
            }
        }

        lifecycleScope.launch {
            flow<WalletCurrencyData> { fetchBaseCurrencies() }
                .catchApiErrors {

                }
                .collect {
                    // Only entries whose currency equals the user's symbol are selected; with
                    // symbol "USD", just the "USD" entry is marked.
                    val wrappers = mutableListOf<SelectWrapper<CurrencyData>>()
                    it.currencies.forEach {
                        wrappers.add(
                            SelectWrapper(
                                it,
                                it.currency == this@PreferencesActivity.user?.walletSymbol
                            )
                        )
                    }
                    adapter.models = wrappers
                }
        }
    }
}
