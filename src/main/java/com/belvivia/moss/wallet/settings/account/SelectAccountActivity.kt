/*
 * Shows the accounts that match the type string: setupViews starts loadSelectAccountData in
 * lifecycleScope and then asks AccountListVM to load that type. showContent switches to the empty
 * container, and window insets are handled the same way as in the beneficiary list.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import app.wallet.ui.AccountListBinder
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.ViewUtils.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.ViewUtils.show
import com.belvivia.moss.wallet.settings.account.vm.AccountListVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ActivitySelectAccountBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

class SelectAccountActivity : BaseActivity2<AccountListVM, ActivitySelectAccountBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Hides the refreshable list and shows the empty container.
         */
        fun showContent(activity: SelectAccountActivity) {
            hide(activity.binding.refreshAccount)
            show(activity.binding.accountEmptyContainer)
        }
    }

    @AttrValueAutowiredAnno
    var type: String = "all"

    var adapter: AccountListBinder? = null

    val initialMode: Int = 1

    override fun createViewModel(): AccountListVM {
        return viewModelForN(this, AccountListVM::class, SelectAccountViewModelStoreProvider(SelectAccountActivityProvider(this))).value
    }

    override fun createBinding() = ActivitySelectAccountBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.addAccountToolbar.setTitleResAndAction(
            R.string.crypto_wallet_recipients_page_title,
            true,
        ) { finish() }
        binding.refreshAccount.B()
        binding.refreshAccount.A(false)

        lifecycleScope.launch {
            loadSelectAccountData()
        }

        val typeString = this.type
        mViewModel.loadAccountsByType(typeString)
    }

    /**
     * Pads the root by the bottom inset and returns the insets with the bottom set to 0.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        binding.root.setPadding(0, 0, 0, insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }
}
