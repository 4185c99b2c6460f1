/*
 * Handles item clicks for two lists, taking its behavior from a mode that is fixed by whichever
 * secondary constructor built it. In mode 0 it casts its stored objects back to the burn-time
 * setting activity and its values list, then opens the custom duration dialog for the clicked
 * holder. In mode 1 it reacts to account rows: another account is either offered for deletion in
 * edit mode or switched to unless a call is active, and the empty placeholder row starts adding an
 * account.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.fragment.app.FragmentManager
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.my.settings.AccountDeletionPromptDialog
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.hjq.toast.Toaster
import editing.EditState
import com.belvivia.moss.home.model.BurnTime
import orzs.faawt.ckj_20260322175801.R

/**
 * 列表点击事件处理类：mode 0 为阅后即焚时长列表，mode 1 为切换账号列表
 */
@Suppress("UNCHECKED_CAST")
class ConversationClickHandler private constructor(
    private val mode: Int,
    private val adapter: BindingAdapter,
    private val primary: Any,
    private val secondary: Any
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    /**
     * Mode 0 constructor: primary holds the activity and secondary the values list, so the casts
     * in invoke depend on this order.
     */
    constructor(
        adapter: BindingAdapter,
        activity: BurnTTLSettingActivity,
        values: ArrayList<Any>
    ) : this(0, adapter, activity, values)

    /**
     * Mode 1 constructor: the argument order differs from mode 0; primary holds the EditState and
     * secondary the SwitchAccountActivity.
     */
    constructor(
        editState: EditState,
        activity: SwitchAccountActivity,
        adapter: BindingAdapter
    ) : this(1, adapter, editState, activity)

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The primary constructor is private, so mode is only ever 0 or 1; any value other than 0
        // takes the account branch.
        when (mode) {
            0 -> {
                val activity = primary as BurnTTLSettingActivity
                // Unchecked cast: the list elements are not verified here, so a list holding
                // non-BurnTime entries fails only when an element is read.
                val values = secondary as ArrayList<BurnTime>
                with(activity) { adapter.showCustomTtlDialog(values, holder) }
            }

            else -> {
                val editState = primary as EditState
                val activity = secondary as SwitchAccountActivity
                val model = holder.getModel<Any>()
                if (model is User) {
                    // Clicking the account that is already current does nothing.
                    if (!model.isCurrent) {
                        if (editState.isEditMode) {
                            // 编辑模式下点击其他账号：弹出删除账号确认
                            val dialog = AccountDeletionPromptDialog()
                            dialog.user = model
                            dialog.listener = activity.listener
                            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                            dialog.show(supportFragmentManager, "AccountDeletionPromptFragment")
                        } else {
                            val secretKey = model.secretKey
                            // An active call blocks switching and only shows a toast.
                            if (MossSdk.isInCall()) {
                                Toaster.show(R.string.video_call_toast_feature_block)
                            } else {
                                // 记录切换前已登录的账号
                                val currentUser = UserManager.getCurrentUser()
                                // Only a user whose login succeeded is remembered; otherwise
                                // previousUser is reset to null.
                                activity.previousUser =
                                    if (currentUser != null && currentUser.isLoginSuccess) currentUser else null
                                activity.viewModel.logAccountAction(secretKey)
                            }
                        }
                    }
                } else if (model is EmptyItem) {
                    val models = adapter.models
                    // Passes true only when the adapter holds exactly 6 models; a null list or any
                    // other size, such as 5, passes false.
                    activity.onAddAccount(models != null && models.size == 6)
                }
            }
        }
    }
}
