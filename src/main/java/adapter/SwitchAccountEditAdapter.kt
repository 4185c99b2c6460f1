/*
 * Shows saved accounts and a trailing add row in a linear RecyclerView, routing taps either to
 * switching, to a clear-account prompt or to adding. The setup registers two row types and binds
 * them through a dispatcher that gets this adapter as its SwitchAccountViewModel, so isEditing
 * drives both binding and tap handling. AccountList is the only way rows are replaced or redrawn.
 */
package adapter

import accountswitch.SwitchAccountViewModel
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.my.settings.AccountDeletionPromptDialog
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.hjq.toast.Toaster
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import orzs.faawt.ckj_20260322175801.R

/**
 * The saved accounts of the switch-account screen, followed by an "add account" row. Tapping an
 * account switches to it; in edit mode tapping another account asks to clear it.
 */
class SwitchAccountEditAdapter(
    private val activity: SwitchAccountActivity,
    recyclerView: RecyclerView
) : SwitchAccountViewModel {

    /**
     * Changing this does not rebind rows by itself; call AccountList.refresh so rows redraw for
     * the new mode.
     */
    var isEditing = false

    override val isEditMode: Boolean
        get() = isEditing

    private val bindingAdapter: BindingAdapter = recyclerView.linear().setup {
        addType<User>(R.layout.recycler_item_switch_account)
        addType<EmptyItem>(R.layout.recycler_item_add_account)
        onBind(ItemBindingDispatcher(8, activity, this@SwitchAccountEditAdapter))
        onClick(R.id.ivAvatar, R.id.tvName, R.id.tvNpub, R.id.tvStatus) {
            onAccountClick(getModel())
        }
        onClick(R.id.layoutAdd) {
            // Only User rows count, so the add row is excluded; null models count as 0. With 5
            // accounts and a limit of 5, 5 >= 5 passes true.
            val accounts = models?.count { it is User } ?: 0
            activity.onAddAccount(accounts >= MAX_ACCOUNTS)
        }
    }

    val listAdapter = AccountList()

    val listView: AccountList
        get() = listAdapter

    private fun onAccountClick(user: User) {
        // Tapping the current account does nothing, in edit mode or not.
        if (user.isCurrent) return
        if (isEditing) {
            AccountDeletionPromptDialog().apply {
                this.user = user
                this.listener = this@SwitchAccountEditAdapter.activity.listener
            }.show(activity.supportFragmentManager, "AccountDeletionPromptDialog")
        } else if (MossSdk.isInCall()) {
            // During a call, switching is blocked with a toast, but the edit-mode prompt above
            // still opens.
            Toaster.show(R.string.video_call_toast_feature_block)
        } else {
            val currentUser = UserManager.getCurrentUser()
            // The outgoing account is kept only if its login succeeded; otherwise previousUser is
            // cleared before the switch is logged.
            activity.previousUser = if (currentUser != null && currentUser.isLoginSuccess) currentUser else null
            activity.viewModel.logAccountAction(user.secretKey)
        }
    }

    /** The rows shown: the accounts, then the add row that [SwitchAccountActivity.loadAccounts] puts last. */
    inner class AccountList {
        fun submitItems(users: List<User>) {
            // Models become a new ArrayList holding only the given users.
            bindingAdapter.models = ArrayList<Any?>(users)
        }

        fun submitList(users: List<User>) = submitItems(users)

        fun refresh() {
            bindingAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /** Accounts one install may hold, unless the build allows any number. */
        val MAX_ACCOUNTS: Int
            get() = if (MossSdk.hasUnlimitedAccounts()) Int.MAX_VALUE else 5
    }
}
