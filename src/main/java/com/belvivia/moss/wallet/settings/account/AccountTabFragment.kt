/*
 * Shows wallet accounts in a RecyclerView on one page of a tab pager. createBinding inflates the
 * layout by hand and fails at once if the recycler is missing. setupViews then builds an
 * AccountListBinder on that recycler. Accounts can arrive before the views exist, so a collector
 * stores them in pendingAccounts, and setupViews applies that list once the adapter is built. The
 * view model is scoped to this fragment's own ViewModelStore through two provider wrappers.
 */
package com.belvivia.moss.wallet.settings.account

import app.wallet.ui.AccountListBinder
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.settings.account.vm.WalletAccountListType
import databinding.FragmentAccountTabBinding
import base.BaseConversationFragment
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForI

class AccountTabFragment :
    BaseConversationFragment<WalletAccountListType, FragmentAccountTabBinding>() {

    var adapter: AccountListBinder? = null
    var pendingAccounts: ArrayList<WalletAccount>? = null

    override fun setupViews() {  //setupAdapter
        adapter = AccountListBinder(resultLauncher, requireBinding().recyclerView, false)
        pendingAccounts?.let { adapter?.adapter?.models = it }
    }

    /**
     * This is read once, when setupViews builds the binder. It must be assigned before then, or
     * the binder gets null.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_account_tab, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.account_tab_recycler)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.account_tab_recycler)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return FragmentAccountTabBinding(view as ConstraintLayout, recyclerView)
    }

    override fun createViewModel(): WalletAccountListType {
        return viewModelForI(
            this,
            WalletAccountListType::class,
            AccountTabViewModelStoreProvider(AccountTabFragmentProvider(this))
        ).value
    }

    companion object
}
