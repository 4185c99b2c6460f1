/*
 * Handles the two profile actions on the register screen. Action 0 submits the nickname: it
 * ignores empty input, rejects forbidden names with a toast, and otherwise saves the current user
 * and hands the name to a logout-then-submit step. Any other action opens the photo picker sheet
 * and waits for its result.
 */
package com.belvivia.moss.login

import android.view.View
import androidx.camera.core.streamsharing.EventResultCallback
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.TextContentUtils
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.media_preview.SelectPhotoBottomSheet as SelectPhotoBottomSheetFragment
import com.hjq.toast.Toaster
import kotlin.jvm.internal.Ref

/**
 * 昵称提交与头像选择的点击监听
 */
class RegisterProfileClickListener(
    private val activity: RegisterActivity,
    private val dialogRef: Ref.ObjectRef<*>,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val content = activity.binding.etUserName.text.toString()
                // An empty name is ignored silently, with no toast.
                if (content.isNotEmpty()) {
                    if (TextContentUtils.isForbiddenName(content)) {
                        Toaster.show(R.string.universal_name_cannot_contain_velrivel)
                    } else {
                        val currentUserItem = UserManager.getCurrentUser()
                        // Saved only when the current user exists and has logged in successfully,
                        // otherwise cleared to null, so later steps can tell whether a logged-in
                        // user existed before the logout below.
                        activity.user =
                            if (currentUserItem == null || !currentUserItem.isLoginSuccess) null else currentUserItem
                        // The holder is cast without a check to hold a User; ProfileSubmitAction
                        // receives it along with the name.
                        UserManager.logout(null, ProfileSubmitAction(activity, dialogRef as Ref.ObjectRef<User>, content))
                    }
                }
            }

            else -> {
                SelectPhotoBottomSheetFragment.newInstance("").show(
                    activity.supportFragmentManager,
                    "SelectPhotoBottomSheetFragment"
                )
                // Registered after showing the sheet, since the result arrives only later;
                // FragmentManager keeps one listener per key, so repeated clicks replace rather
                // than stack it.
                activity.supportFragmentManager.setFragmentResultListener(
                    "selectPhotoBottomSheetFragment",
                    activity,
                    EventResultCallback(21, dialogRef, activity)
                )
            }
        }
    }
}
