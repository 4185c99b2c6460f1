/*
 * Hosts the wallet home screen. It builds its view binding by hand, wires the toolbar's back and
 * more actions, hands the recycler to a SecurityTipController and starts two collections in the
 * lifecycle scope. Navigation to it first passes the wallet_service_interceptor. The wallet is
 * fetched again on every resume and through refreshData, and the recycler takes the bottom window
 * inset.
 */
package com.belvivia.moss.wallet

import app.more.WalletMorePopup
import app.wallet.ui.SecurityTipController
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity2
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.wallet.vm.WalletDashboardVM
import com.xiaojinzi.component.anno.RouterAnno
import databinding.WalletDashboardBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

@RouterAnno(path = "/dashboard",interceptorNames = ["wallet_service_interceptor"])
class WalletDashboardActivity : BaseActivity2<WalletDashboardVM, WalletDashboardBinding>() {
     companion object{
        const val DEFAULT_STATE = 0
    }

    /**
     * Set in setupViews; because it is lateinit, reading it before then throws.
     */
    lateinit var walletAdapter: SecurityTipController

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Looks up the recycler, then the toolbar. missingId always holds the ID being checked, so the
     * exception names the first view that was not found.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_wallet_dashboard, null, false)
        var missingId = R.id.wallet_recycler
        val walletRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.wallet_recycler)
        if (walletRecycler != null) {
            missingId = R.id.wallet_toolbar
            val walletToolbar = ViewBindings.findChildViewById<BaseToolbar>(view, R.id.wallet_toolbar)
            if (walletToolbar != null) {
                return WalletDashboardBinding(view as LinearLayout, walletRecycler, walletToolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The back action closes this screen.
        binding.walletToolbar.setTitleResAndAction(R.string.crypto_wallet_homepage_wallet_title, true) {
            finish()
        }
        binding.walletToolbar.setMenuIcon(R.drawable.ic_menu_more) {
            // The popup is anchored to the clicked view and gets the same launcher that the tip
            // controller uses.
            WalletMorePopup(this, resultLauncher).show(it)
        }
        walletAdapter = SecurityTipController(this, binding.walletRecycler,resultLauncher)

        // Each collection gets its own coroutine. Inside a single launch, the second call would
        // start only after the first one returned.
        lifecycleScope.launch {
            collectDashboardWhileCreated()
        }
        lifecycleScope.launch {
            collectSecurityTipsWhileCreated()
        }
    }

    override fun createViewModel(): WalletDashboardVM {
        return viewModelForN(this, WalletDashboardVM::class, WalletDashboardViewModelStoreProvider(WalletDashboardHolderProvider(this))).value
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // The list takes the bottom inset as padding, and the returned insets drop it. For
        // example, a 48px bottom inset gives 48px of padding and a returned bottom of 0.
        binding.walletRecycler.setPadding(0, 0, 0, insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen comes back to the foreground.
        viewModel.fetchWallet()
    }

    fun refreshData() {
        // Runs the same fetch as onResume, for callers outside the lifecycle.
        viewModel.fetchWallet()
    }

}
