/*
 * Shows the wallet authorization screen as a list driven by `AuthListHolder`. `setupViews` fills
 * the list with four fixed items, all in `NORMAL` status: icon, action button, disagree action and
 * tips. It then shows the unregister hint and starts `loadAuthData` in a coroutine. `onDestroy`
 * cancels the holder's `limitLazy` value, so that holder's work does not outlive the fragment.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.wallet.model.WalletAuthItemActionBtn
import com.belvivia.moss.wallet.model.WalletAuthItemActionDisagree
import com.belvivia.moss.wallet.model.WalletAuthItemIcon
import com.belvivia.moss.wallet.model.WalletAuthItemTips
import com.belvivia.moss.wallet.model.WalletAuthStatus
import com.belvivia.moss.wallet.settings.auth.vm.AuthVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.binding2.AuthFragmentBinding
import base.BaseConversationFragment
import app.viewmodel.viewModelForI
import kotlinx.coroutines.launch
import app.wallet.ui.AuthListHolder
import androidx.viewbinding.ViewBinding

class AuthFragment : BaseConversationFragment<AuthVM, AuthFragmentBinding>() {

    override fun createViewModel(): AuthVM {
        return viewModelForI(this, AuthVM::class).value
    }

    override fun createBinding(): ViewBinding {
        return AuthFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Filled from the fragment arguments by `AuthFragment_Inject`. It stays empty if the argument
     * is absent.
     */
    @AttrValueAutowiredAnno
    var requestKey: String = ""

    /**
     * Built on first access, which needs `binding` to be ready. The first access is normally
     * `setupList` inside `setupViews`.
     */
    val content: AuthListHolder by lazy {
        AuthListHolder(authFragment = this, recyclerView = binding.authList)
    }

    override fun setupViews() {
        // The list gets its initial models before the coroutine starts, so `loadAuthData` runs
        // against an adapter that is already populated.
        setupList()
        // `lifecycleScope` cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            loadAuthData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading `content` here builds the holder if it was never built before.
        content.limitLazy.value.cancel()
    }

    fun setupList() {
        mutableListOf<Any>().apply {
            add(WalletAuthItemIcon(WalletAuthStatus.NORMAL))
            add(WalletAuthItemActionBtn(WalletAuthStatus.NORMAL))
            add(WalletAuthItemActionDisagree(WalletAuthStatus.NORMAL))
            add(WalletAuthItemTips())
        }.let { content.adapter.models = it }
        ViewUtils.show(binding.walletAuthUnregisterHint)
    }

    companion object

}
