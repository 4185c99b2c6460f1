/*
 * Lists the saved accounts and lets the user switch to one, add one or manage them. setupViews
 * fills the adapter from loadAccounts, creates the deletion-prompt listener, and starts feeding
 * the view model's events and state into SwitchAccountStateCollector. That collector drives the
 * loading UI and the outcome of a switch, and it reads and writes pendingUser and loadingDialog
 * here. toggleEditMode keeps the header texts and the adapter's editing flag in step. isLogout
 * comes from the intent and decides the back button, a one-time update notice and the flag given
 * to the add-account popup.
 */
package com.belvivia.moss.my.settings

import adapter.SwitchAccountEditAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import binding.ActivitySwitchAccountBinding
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.fragment.login.LoginLoadingDialogFragment
import com.belvivia.moss.base.manager.CacheManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.my.settings.vm.UserSwitchVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.kv.PreferenceStore
import app.viewmodel.viewModelForN
import java.util.ArrayList
import java.util.Collections

@RouterAnno(
    path = "/switch-account",
)
class SwitchAccountActivity : BaseActivity2<UserSwitchVM, ActivitySwitchAccountBinding>() {
    companion object {
        /**
         * Loads the saved accounts for the account list
         */
        @JvmStatic
        fun loadAccounts() : ArrayList<User> {
            val userList = UserManager.loadUsers()

            // The list is sorted with LoginTimeComparator and then reversed, so it ends up in the
            // opposite of that comparator's order. With zero or one user the sort is skipped, and
            // the reverse leaves the list as it is.
            if (userList.size > 1) {
                userList.sortWith(LoginTimeComparator())
            }
            Collections.reverse(userList)

            // The users go into a new list, so the entry added below lands only in the returned
            // list and not in userList.
            val clonedList = arrayListOf<User>()
            if (userList.isNotEmpty()) {
                clonedList.addAll(userList)
            }
            androidx.databinding.UiHelpers.addEmptyItem(R.string.multi_account_switch, clonedList)
            return clonedList
        }
    }

    /**
     * Whether the manage account state
     */
    private var editMode = false

    /**
     * Switch account listener
     */
    private var accountListener: AccountSwitchListener? = null

    /**
     * The account being switched to. On a UiState.Error, SwitchAccountStateCollector passes it to
     * UserManager.deleteUser and sets it back to null.
     */
    var pendingUser: User? = null

    /** The account that was signed in before the switch started, if its login had succeeded. */
    var previousUser: User? = null

    /** Receives the choices of the clear-account prompt. */
    val listener: AccountSwitchListener?
        get() = accountListener

    /**
     * Set from the "isLogout" extra by SwitchAccountActivity_Inject. When it is true, the back
     * button is hidden and the add-account popup receives true.
     */
    @AttrValueAutowiredAnno
    var isLogout: Boolean = false

    /**
     * Shown by SwitchAccountStateCollector for Loading states whose type is not 0, and replaced
     * each time. Both that collector and SwitchAccountForwardCallback dismiss it.
     */
    var loadingDialog: LoginLoadingDialogFragment? = null

    /**
     * Assigned in setupViews; reading it before then throws.
     */
    lateinit var adapter: SwitchAccountEditAdapter

    /**
     * Inflates the layout with no parent, then looks up each required view in turn. The first
     * missing view stops the chain, and its resource name is put into the NullPointerException
     * thrown at the end.
     */
    override fun createBinding(): ActivitySwitchAccountBinding {
        val view = layoutInflater.inflate(R.layout.activity_switch_account, null, false)
        // Tracks the id being looked up so a missing view can be reported
        var id = R.id.divider
        val divider = view.findViewById<View>(R.id.divider)
        if (divider != null) {
            id = R.id.iv_back
            val ivBack = view.findViewById<AppCompatImageView>(R.id.iv_back)
            if (ivBack != null) {
                id = R.id.iv_switch_account
                // This view is only checked for presence and is not handed to the binding.
                if (view.findViewById<AppCompatImageView>(R.id.iv_switch_account) != null) {
                    id = R.id.rv_account
                    val rvAccount = view.findViewById<RecyclerView>(R.id.rv_account)
                    if (rvAccount != null) {
                        id = R.id.tv_switch_account_clear_desc
                        val tvSwitchAccountClearDesc =
                            view.findViewById<AppCompatTextView>(R.id.tv_switch_account_clear_desc)
                        if (tvSwitchAccountClearDesc != null) {
                            id = R.id.tv_switch_account_manage
                            val tvSwitchAccountManage =
                                view.findViewById<AppCompatTextView>(R.id.tv_switch_account_manage)
                            if (tvSwitchAccountManage != null) {
                                id = R.id.tv_switch_account_warn
                                val tvSwitchAccountWarn =
                                    view.findViewById<AppCompatTextView>(R.id.tv_switch_account_warn)
                                if (tvSwitchAccountWarn != null) {
                                    return ActivitySwitchAccountBinding(
                                        view as ConstraintLayout, divider, ivBack, rvAccount,
                                        tvSwitchAccountClearDesc, tvSwitchAccountManage, tvSwitchAccountWarn
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Gets the UserSwitchVM through viewModelForN with a store provider built on this activity,
     * and takes its value at once.
     */
    override fun createViewModel(): UserSwitchVM {
        val activityProvider = SwitchAccountActivityProvider(this)
        return viewModelForN(this, UserSwitchVM::class, SwitchAccountViewModelStoreProvider(activityProvider)).value
    }

    override fun setupViews() {
        requireBinding().ivBack.visibility = if (isLogout) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The update notice appears at most once: the stored flag is cleared before the texts
        // change, so later visits show the default texts.
        if (isLogout && PreferenceStore.getNormalKv().getBoolean("need_show_group_manage_version_update", false)) {
            PreferenceStore.getNormalKv().putBoolean("need_show_group_manage_version_update", false)
            requireBinding().tvSwitchAccountWarn.text = getStr(R.string.multi_account_force_update_complete_title)
            requireBinding().tvSwitchAccountClearDesc.text = getStr(R.string.multi_account_force_update_complete_tip)
            ViewUtils.show(requireBinding().tvSwitchAccountClearDesc)
        }
        val adapter = SwitchAccountEditAdapter(this, requireBinding().rvAccount)
        this.adapter = adapter
        adapter.listAdapter.submitItems(loadAccounts())

        // The listener exists only after this line, so the listener property returns null before
        // setupViews runs.
        accountListener = AccountSwitchListener(this)

        // Events and state are merged into one stream that SwitchAccountStateCollector receives in
        // arrival order. The collection runs in lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            val switchAccountState = SwitchAccountStateCollector(this@SwitchAccountActivity)
            merge(viewModel.events, viewModel.state).collect(switchAccountState)
        }

        requireBinding().ivBack.setOnClickListener(SwitchAccountActivityClickListener(this, 0))
        requireBinding().tvSwitchAccountManage.setOnClickListener(SwitchAccountActivityClickListener(this, 1))
    }

    /**
     * @param adapter account adapter
     *
     * @see editMode
     */
    fun toggleEditMode(adapter: SwitchAccountEditAdapter) {
        // Flips editMode and swaps the manage label, the warning text and the visibility of the
        // clear description. It then sets the adapter's editing flag and refreshes the list so the
        // rows redraw in the new mode. Leaving edit mode writes the default warning text, which
        // replaces any force-update notice that setupViews put there.
        if (editMode) {
            editMode = false
            requireBinding().tvSwitchAccountManage.text = getString(R.string.multi_account_manage)
            requireBinding().tvSwitchAccountWarn.text = getString(R.string.multi_account_switch_desc)
            requireBinding().tvSwitchAccountClearDesc.visibility = View.GONE
            adapter.isEditing = false
            adapter.listAdapter.refresh()
        } else {
            editMode = true
            requireBinding().tvSwitchAccountManage.text = getString(R.string.universal_cancel_button)
            requireBinding().tvSwitchAccountWarn.text = getString(R.string.multi_account_edit_accounts)
            requireBinding().tvSwitchAccountClearDesc.visibility = View.VISIBLE
            adapter.isEditing = true
            adapter.listAdapter.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CacheManager.callback = null
    }

    fun onAddAccount(limitReached: Boolean) {
        showAddAccountDialog(limitReached)
    }

    fun showAddAccountDialog(isLimit: Boolean) {
        // During a video call only a toast is shown and no popup opens. When accounts are
        // unlimited, isLimit is always sent as false, so a true argument is ignored; otherwise the
        // argument passes through. For example, onAddAccount(true) with a capped account count
        // opens the popup with isLimit true.
        if (MossSdk.isInVideoCall()) {
            com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block)
        } else {
            val addAccountPopup = if (MossSdk.hasUnlimitedAccounts()) {
                AddAccountPopUpFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isLogout", isLogout)
                        putBoolean("isLimit", false)
                    }
                }
            } else {
                AddAccountPopUpFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isLogout", isLogout)
                        putBoolean("isLimit", isLimit)
                    }
                }
            }
            addAccountPopup.show(supportFragmentManager, "AddAccountPopUpFragment")
        }
    }
}
