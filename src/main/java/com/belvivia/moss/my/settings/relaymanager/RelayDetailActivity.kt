/*
 * Shows the detail screen for one relay. It reads the relay URL from the launching intent,
 * displays it, and asks RelayDetailVM for that relay's info while a lifecycle-bound coroutine
 * loads further data. The delete button appears only for relays outside MossSdk's private relay
 * list. Pressing it opens RelayDeleteFragment, whose confirm callback runs RelayDeleteAction on
 * this activity.
 */
package com.belvivia.moss.my.settings.relaymanager

import base.BaseActivity2
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.my.settings.relaymanager.vm.RelayDetailVM
import com.belvivia.moss.sdk.MossSdk
import app.decor.LoadingDialog
import kotlinx.coroutines.launch
import mybinding.ActivityRelayDetailBinding
import app.viewmodel.viewModelForN

class RelayDetailActivity : BaseActivity2<RelayDetailVM, ActivityRelayDetailBinding>() {
    companion object {
        const val NO_VALUE: Int = 0
    }

    var relayUrl: String? = null
    override fun createBinding() = ActivityRelayDetailBinding.inflate(layoutInflater)
    /**
     * Keeps the left, top and right insets and reports the bottom one as 0.
     */
    override fun applyWindowInsets(inset: Insets): Insets {
        return Insets.of(inset.left, inset.top, inset.right, 0)
    }

    override fun setupViews() {
        progressDialog = LoadingDialog(this)
        // Stays null when the intent has no "RelayDetailActivityUrlKey" extra, and that null is
        // passed on unchanged to the private-relay check, the text view and getRelayInfo.
        relayUrl = intent.getStringExtra("RelayDetailActivityUrlKey")
        binding.toolbar.setTitleResAndAction(R.string.relays_detail_title, true) {
            finish()
        }

        binding.tvRelayDetailBtnDelete.setVisible(!MossSdk.getPrivateRelays().contains(relayUrl))
        binding.tvRelayDetailBtnDelete.setOnClickListener {
            // A confirmed delete removes the relay and closes this screen.
            RelayDeleteFragment { RelayDeleteAction(this, 1).invoke() }.show(supportFragmentManager, null)
        }


        binding.tvRelayUrl.text = relayUrl

        // lifecycleScope cancels this coroutine when the activity is destroyed. getRelayInfo below
        // is requested right away, without waiting for it.
        lifecycleScope.launch {
            loadDataSuspend(this@RelayDetailActivity)
        }
        viewModel.getRelayInfo(relayUrl)
    }

    override fun createViewModel(): RelayDetailVM {
        // The store producer returns this activity's own viewModelStore, so the view model is
        // scoped to this activity.
        val ownerProducer = { this }
        return viewModelForN(this, RelayDetailVM::class) { ownerProducer().viewModelStore }.value
    }

    var progressDialog: LoadingDialog? = null
    /**
     * The loading dialog is dismissed before the activity is torn down, so its window is not left
     * attached to a destroyed activity.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
