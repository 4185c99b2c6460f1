/*
 * Shows the wallet account termination page: a toolbar, an agreement toggle, a confirm button and
 * a list of notice items. loadData wires the two click handlers and starts collecting the view
 * model's event flow through UiStateCollector. It then renders any notice list cached in the
 * key-value store and asks the view model to fetch the profile and refresh. The cached list
 * appears at once and is rendered again when a Success state arrives, which also rewrites the
 * cache.
 */
package com.belvivia.moss.wallet.settings.account.delete

import android.content.Context
import android.content.Intent
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.settings.account.vm.DeleteWalletAccountVM
import app.wallet.ui.SimpleRecyclerBinder
import app.binding2.ActivityDeleteWalletAccountBinding
import kotlinx.coroutines.launch
import base.BaseActivity2
import app.kv.PreferenceStore
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

/**
 * Page for deleting the wallet account.
 */

class DeleteWalletAccountActivity : BaseActivity2<DeleteWalletAccountVM, ActivityDeleteWalletAccountBinding>() {

    /**
     * Starts false; DeleteClickHandler in mode 0 flips it and mirrors it onto the icon and the
     * confirm button.
     */
    var agreed:Boolean =false
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(context, DeleteWalletAccountActivity::class.java)
            return builder.intent
        }
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // The bottom inset is dropped to 0, while left, top and right pass through unchanged.
        return Insets.of(insets.left, insets.top, insets.right, 0);
    }

    override fun createBinding() = ActivityDeleteWalletAccountBinding.inflate(layoutInflater)

    override fun createViewModel(): DeleteWalletAccountVM {
        val activityProvider = ActivityProvider(this)
        // The view model is kept in this activity's own ViewModelStore, reached through
        // ActivityProvider and ViewModelStoreProvider.
        return viewModelForN(this, DeleteWalletAccountVM::class, ViewModelStoreProvider(activityProvider)).value
    }

    override fun loadData() {
        with(binding){
            toolbar.setMenuImage(R.drawable.ic_back_close, close@{
                finish()
            })
            toolbar.setTitleToggleBack(getStr(R.string.crypto_wallet_tokark_acct_termination_page_title), false)

            llDeleteWalletAccount.setOnClick(DeleteClickHandler(this@DeleteWalletAccountActivity, 0))
            confirmDeleteWalletAccount.setOnClick(DeleteClickHandler(this@DeleteWalletAccountActivity, 1))
        }
        lifecycleScope.launch {
            // Because the state is CREATED, collection keeps running while the activity is stopped
            // and is cancelled only when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect(UiStateCollector(this@DeleteWalletAccountActivity))
            }
        }

        // A null stored value becomes an empty string, so a missing key skips the cached render.
        val json = PreferenceStore.getNormalKv().store.getString("delete_wallet_account_alert", "")?:""
        if (json.isNotEmpty()) {
            try {
                // A parse failure is logged and yields null, so bad cached JSON leaves the list
                // unrendered instead of crashing the page.
                val infoList: List<DeleteWalletAccountAlertInfo>? = try {
                    val adapter = MoshiUtil.moshiBuild.adapter<List<DeleteWalletAccountAlertInfo>>(
                        AlertInfoListType().type
                    )
                    adapter.fromJson(json)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                if(!infoList.isNullOrEmpty()){
                    showAlerts(infoList)
                }
            } catch (e: Exception) {
               L.e(e.message)
            }
        }
        // Results that arrive on eventFlow are handled by UiStateCollector.
        viewModel.fetchWalletUserProfile()
        viewModel.refresh()
    }


    /**
     * Builds a mixed list with the notice title string first and the alert items after it, so two
     * infos give three rows, then sets it on a new binder for rvContent.
     */
    fun showAlerts(infoList:List<DeleteWalletAccountAlertInfo>){
        val list: MutableList<Any> = mutableListOf()
        val title = getStr(R.string.crypto_wallet_tokark_acct_termination_notice_tip)
        list.add(title)
        list.addAll(infoList)
        SimpleRecyclerBinder(binding.rvContent).adapter.models = list
    }

}
