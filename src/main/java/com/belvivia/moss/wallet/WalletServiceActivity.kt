/*
 * Shows the wallet service home screen at the router's root path, with no interceptor. It binds
 * five views by hand and lets the wallet row open a WalletServiceItemHandler. It collects the
 * service list in the lifecycle scope and then asks the view model for crypto finance data. The
 * view model is kept in this activity's own store.
 */
package com.belvivia.moss.wallet

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity2
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.wallet.vm.WalletServiceVM
import com.xiaojinzi.component.anno.RouterAnno
import app.binding2.WalletServiceBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

@RouterAnno(path = "/")
class WalletServiceActivity : BaseActivity2<WalletServiceVM, WalletServiceBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Checks five views in order. wallet_code and wallet_service must exist but are not kept in
     * the binding. missingId always holds the ID being checked, so the exception names the first
     * absent view.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_wallet_service, null, false)
        var missingId = R.id.rv_ad
        val rvAd = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_ad)
        if (rvAd != null) {
            missingId = R.id.wallet
            val wallet = ViewBindings.findChildViewById<LinearLayout>(view, R.id.wallet)
            if (wallet != null) {
                missingId = R.id.wallet_code
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.wallet_code) != null) {
                    missingId = R.id.wallet_service
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.wallet_service) != null) {
                        missingId = R.id.wallet_service_toolbar
                        val walletServiceToolbar =
                            ViewBindings.findChildViewById<BaseToolbar>(view, R.id.wallet_service_toolbar)
                        if (walletServiceToolbar != null) {
                            return WalletServiceBinding(view as ConstraintLayout, rvAd, wallet, walletServiceToolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The back action closes this screen.
        binding.walletServiceToolbar.setTitleResAndAction(R.string.service_homepage_title, true) {
            finish()
        }
        // The handler gets this activity and the value 0.
        binding.wallet.setOnClick(WalletServiceItemHandler(this, 0))
        lifecycleScope.launch {
            // Runs in its own coroutine, so cryptoFinance below is called without waiting for this
            // collection.
            collectServiceList()
        }
        viewModel.cryptoFinance()
    }

    override fun createViewModel(): WalletServiceVM {
        // The store lambda resolves to this activity's viewModelStore, so the view model lives as
        // long as that store.
        val ownerProducer = { this }
        return viewModelForN(this, WalletServiceVM::class) { ownerProducer().viewModelStore }.value
    }

}
