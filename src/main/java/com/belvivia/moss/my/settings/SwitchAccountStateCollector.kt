/*
 * Turns each UiState of an account switch into UI on SwitchAccountActivity. Loading shows either
 * the activity's own loader or a fresh login loading dialog. Success starts BurnManager's
 * countdown job, calls ActivityStack.finishAllButTop and routes to the app root, leaving cleanup
 * to SwitchAccountForwardCallback. Error removes the pending account, hides the loaders and shows
 * a toast chosen by the type of error. Any other state is ignored.
 */
package com.belvivia.moss.my.settings

import android.os.Build
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.fragment.login.LoginLoadingDialogFragment
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.UiModeUtils
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.flow.FlowCollector

class SwitchAccountStateCollector(private val activity: SwitchAccountActivity) : FlowCollector<UiState<User>> {
    /**
     * Switch account StateFlow
     */
    override suspend fun emit(value: UiState<User>) {
        when (value) {
            is UiState.Loading -> {
                activity.hideLoading()
                // Type 0 uses the activity's inline loader. Any other type first dismisses and
                // drops an existing dialog, so only one login dialog is shown at a time.
                if (value.l.type == 0) {
                    activity.showLoading(false)
                } else {
                    activity.loadingDialog?.dismissSafely()
                    activity.loadingDialog = null

                    val dialog = LoginLoadingDialogFragment()
                    activity.loadingDialog = dialog
                    dialog.show(activity.supportFragmentManager, "LoginLoadingDialogFragment")
                }
            }

            is UiState.Success -> {
                BurnManager.startCountdownJob()
                ActivityStack.finishAllButTop()

                // The UI mode is applied here on API 29 and below, and in the forward callback
                // above 29, so exactly one of the two applies it.
                if (Build.VERSION.SDK_INT <= 29) {
                    UiModeUtils.applyUiMode(activity, (value.data as User).uiMode)
                }

                Router.with(activity).host("app").path("/")
                    .forward(SwitchAccountForwardCallback(activity, value))
            }

            is UiState.Error -> {
                // The account that failed is passed to UserManager.deleteUser and then cleared, so
                // a later error does not delete it again.
                activity.pendingUser?.let {
                    UserManager.deleteUser(it)
                    activity.pendingUser = null
                }

                activity.hideLoading()
                activity.loadingDialog?.dismissSafely()

                L.d(value.e.message)
                // A PrivateKeyError shows no toast, and a deleted account shows the error's own
                // message. Every other error shows the generic network error text.
                when (value.e) {
                    is NostrError.DeletedAccountError -> com.hjq.toast.Toaster.show(value.e.message)
                    is MossError.PrivateKeyError -> {}
                    else -> com.hjq.toast.Toaster.show(R.string.toast_network_error)
                }
            }

            else -> {}
        }
    }
}
