/*
 * Click handler shared by several settings screens. The action code picks the behaviour and fixes
 * which activity type target is cast to. Code 0 opens the delete-account popup unless a session is
 * active, 1 clears the chosen feedback image, 2 routes to the contact block list, and every other
 * value saves an image of the share screen.
 */
package com.belvivia.moss.my.settings

import android.view.View
import android.view.ViewGroup
import base.BaseActivity
import coil.load
import com.belvivia.moss.base.util.ViewImageUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.media_preview.util.saveBitmap
import com.belvivia.moss.sdk.MossSdk
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import orzs.faawt.ckj_20260322175801.R

class ActionClickListener(private val target: BaseActivity<*>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The cast is not checked against the code, so pairing code 0 with any other
                // activity throws ClassCastException on click.
                val activity = target as AccountSecurityActivity
                // While MossSdk reports an active session, deletion is blocked and only a toast is
                // shown.
                if (MossSdk.isSessionActive()) {
                    Toaster.show(R.string.video_call_toast_feature_block)
                } else {
                    DeleteAccountPopUpFragment().show(
                        activity.supportFragmentManager,
                        "DeleteAccountPopUpFragment"
                    )
                }
            }

            1 -> {
                val activity = target as FeedbackActivity

                // Drops the selection held in the view model, then restores the empty-slot look:
                // remove button hidden, placeholder background loaded, add icon drawn as
                // foreground.
                activity.viewModel.selectedMedia = null
                activity.binding.feedbackImgRemove.hide()

                activity.binding.feedbackImg.load(R.drawable.bg_conversation_profile_add)

                activity.binding.feedbackImg.foreground = activity
                    .getDrawable(R.drawable.ic_conversation_profile_add)
            }

            2 -> {
                val activity = target as PrivacyActivity
                Router.with(activity).host("contact").path("/block").forward()
            }

            else -> {
                // Every code other than 0, 1 or 2 ends up here, so the target must be a
                // ShareAppActivity. The whole root view is rendered to a bitmap and saved, with
                // HomeAdapterActions 15 and 16 passed as the two callbacks.
                val activity = target as ShareAppActivity
                saveBitmap(
                    ViewImageUtils.viewToBitmap(activity.binding.root as ViewGroup),
                    activity,
                    { HomeAdapterActions(15)(it) },
                    { HomeAdapterActions(16)(it) }
                )
            }
        }
    }
}
