/*
 * Serves as several callbacks for the group info screen, with the constructor's actionType
 * choosing what invoke does. Type 1 handles a click. It reads the activity's action string and
 * input fields, then calls the matching view-model update, passing new instances of this class
 * with type 0, 2 or 3 as callbacks. The other types expect a UiError and hide the activity's
 * loading indicator. Types 0 and 2 also toast the error message.
 */
package com.belvivia.moss.contact.group

import android.view.View
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.TextContentUtils
import com.belvivia.moss.sdk.model.UiError

class GroupInfoClickHandler(
    private val activity: GroupInfoActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (actionType) {
            0 -> {
                // The cast throws ClassCastException for anything but a UiError, so types 0, 2 and
                // 3 may only be invoked with an error.
                val error = data as UiError
                activity.hideLoading()
                com.hjq.toast.Toaster.show(error.message)
            }
            1 -> {
                // Only asserts that the argument is a View; the value itself is never used.
                data as View
                val currentAction = activity.action
                if (currentAction == "create") {
                    val name = activity.binding.createGroupName.text.toString().trim()
                    // A forbidden name only shows a toast, with no loading indicator and no
                    // request; the name was trimmed first, so surrounding spaces never reach the
                    // view model.
                    if (TextContentUtils.isForbiddenName(name)) {
                        com.hjq.toast.Toaster.show(R.string.universal_name_cannot_contain_velrivel)
                    } else {
                        activity.showLoading(false)
                        activity.viewModel.createGroupWithMembers(
                            activity,
                            name,
                            activity.picture,
                            activity.pubkeys,
                            activity.binding.groupApproval.isChecked,
                            GroupInfoClickHandler(activity, 2)
                        )
                    }
                } else if (currentAction == "update_name") {
                    val name = activity.binding.createGroupName.text.toString().trim()
                    if (TextContentUtils.isForbiddenName(name)) {
                        com.hjq.toast.Toaster.show(R.string.universal_name_cannot_contain_velrivel)
                    } else {
                        activity.showLoading(true)
                        activity.viewModel.updateGroupName(
                            activity.groupId,
                            name,
                            activity.picture,
                            GroupInfoClickHandler(activity, 3),
                            GroupInfoCallback(activity, 2)
                        )
                    }
                } else if (currentAction == "update_remark") {
                    // Unlike the other branches, this one passes no callback and leaves the screen
                    // straight away, so this class never hides the loading it shows here.
                    activity.showLoading(true)
                    activity.viewModel.updateRemark(
                        activity.groupId,
                        activity.binding.groupInfoGroupName.text.toString()
                    )
                    activity.onBackPressed()
                } else if (currentAction == "update_alias") {
                    activity.showLoading(true)
                    // The alias is sent untrimmed, unlike group names.
                    val alias = activity.binding.groupInfoGroupName.text.toString()
                    activity.viewModel.updateUserAlias(
                        activity.groupId,
                        alias,
                        GroupInfoClickHandler(activity, 0),
                        androidx.compose.runtime.PairDispatchTask(10, activity, alias)
                    )
                }
            }
            // Behaves like type 0 but toasts before hiding the loading indicator.
            2 -> {
                val error = data as UiError
                com.hjq.toast.Toaster.show(error.message)
                activity.hideLoading()
            }
            else -> {
                // Type 3, and any unlisted value, hides loading without a toast; the cast still
                // requires a UiError.
                data as UiError
                activity.hideLoading()
            }
        }
    }
}
