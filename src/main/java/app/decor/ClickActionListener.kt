/*
 * Routes a click to one of many screens or widgets, picked by kind, so one listener class can
 * serve many buttons. Each kind casts target to the type it expects, and a mismatched target
 * throws ClassCastException when the click arrives. Most kinds only dismiss a dialog fragment or
 * finish a screen. Others open the search screen, show the gender picker and listen for its
 * result, confirm a relay deletion, save a bitmap of a layout, or put the call screen into
 * picture-in-picture. Any kind without its own branch falls through to the last branch.
 */
package app.decor

import android.os.Bundle
import android.util.Rational
import android.view.View

import androidx.camera.core.impl.SwitchingCallback

import app.bindings.ConversationCallBinding
import app.binding2.PayInBinding

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.viewToBitmap
import com.belvivia.moss.base.widget.PrivateKeyView
import com.belvivia.moss.crash.CrashActivity
import com.belvivia.moss.home.widget.QuotedMessageLayout
import com.belvivia.moss.media_preview.util.saveBitmap
import com.belvivia.moss.my.profile.GenderDialogFragment
import com.belvivia.moss.my.settings.relaymanager.RelayDeleteAction
import com.belvivia.moss.my.settings.relaymanager.RelayDeleteFragment
import com.belvivia.moss.office_account.web.ToolbarView
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.toolkit.videotrimmer.view.VideoEditor
import app.secretkey.SecretKeyDialogFragment

class ClickActionListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; only kind and target decide what happens.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as PrivateKeyView).run {
                toggleVisibility(false)
            }
            2 -> (target as com.belvivia.moss.base.ui.fragment.GroupLeaveFragment).run {
                dismiss()
            }
            3 -> (target as com.belvivia.moss.call.AudioDeviceSwitchFragment).run {
                dismiss()
            }
            4 -> (target as com.belvivia.moss.call.CallAlertPopFragment).run {
                dismiss()
            }
            5 -> (target as com.belvivia.moss.call.ConversationCallActivity).run {
                // Any exception from the binding cast or the picture-in-picture calls is passed to
                // L.e and the click has no further effect. The action panel was already hidden at
                // that point, so it stays hidden.
                try {
                    val binding = getBinding() as ConversationCallBinding
                    binding.conversationCallAction.hide()

                    // Width over height of the call container, for example 1080 by 1920 gives
                    // 0.5625. A height of 0 gives Infinity, because this is float division.
                    val ratio =
                        (binding.callContainer.measuredWidth.toFloat() / binding.callContainer.measuredHeight).toDouble()

                    pipParamsBuilder.setAspectRatio(
                        when {
                            // Ratios above 2.39 or below 0.418 are replaced by 9:16. For example,
                            // 1080 by 300 gives 3.6, which becomes 9:16. A ratio such as 0.5625
                            // falls in the range and keeps the container's own width and height.
                            ratio > 2.39 -> Rational(9, 16)
                            ratio < 0.418 -> Rational(9, 16)
                            else -> Rational(
                                binding.callContainer.measuredWidth,
                                binding.callContainer.measuredHeight,
                            )
                        },
                    )

                    enterPictureInPictureMode(
                        pipParamsBuilder.build(),
                    )
                } catch (e: Exception) {
                    L.e(e)
                }
            }
            6 -> (target as com.belvivia.moss.contact.group.admins.RemoveGroupAdminFragment).run {
                dismiss()
            }
            7 -> (target as com.belvivia.moss.contact.newfriends.NewFriendsActivity).run {
                startActivity(
                    com.belvivia.moss.search.SearchActivity.Navigator2.createIntent(
                        this,
                    ),
                )
            }
            8 -> (target as com.belvivia.moss.contact.select.SearchContactFragment).run {
                parentFragmentManager.popBackStack()
            }
            9 -> (target as com.belvivia.moss.contact.settings.BlockPopUpFragment).run {
                dismiss()
            }
            10 -> (target as com.belvivia.moss.contact.settings.DeletePopUpFragment).run {
                dismiss()
            }
            11 -> (target as com.belvivia.moss.home.HomeFragment).run {
                adapter?.toggleCollapse()
            }
            12 -> (target as com.belvivia.moss.home.conversation.profile.BurnCustomTTLFragment).run {
                dismiss()
            }
            13 -> (target as com.belvivia.moss.home.conversation.profile.NoticeRejectEditFragment).run {
                dismiss()
            }
            14 -> (target as com.belvivia.moss.media_preview.video.VideoPreviewFragment).run {
                // The close button of a video page closes the preview screen.
                activity?.finish()
            }
            15 -> (target as com.belvivia.moss.my.profile.MyProfileActivity).run {
                // Falls back to an empty string when there is no current user or the user has no
                // gender.
                val gender = UserManager.getCurrentUser()?.gender ?: ""
                val genderDialogFragment = GenderDialogFragment()
                val bundle = Bundle()
                bundle.putString("gender", gender)
                genderDialogFragment.arguments = bundle
                genderDialogFragment.show(supportFragmentManager, "GenderFragment")

                // The listener is tied to this activity's lifecycle, so the fragment manager drops
                // it when the activity is destroyed.
                supportFragmentManager.setFragmentResultListener(
                    "genderFragment",
                    this,
                    SwitchingCallback(this, 11),
                )
            }
            16 -> (target as com.belvivia.moss.my.settings.relaymanager.RelayDetailActivity).run {
                // The delete action runs only from the dialog's confirm callback, not when the
                // dialog is shown.
                RelayDeleteFragment { RelayDeleteAction(this, 1).invoke() }.show(
                    supportFragmentManager,
                    "RelayDeletePopUpFragment",
                )
            }
            17 -> (target as ToolbarView).run {
                invokeButtonHandler("backButton")
            }
            18 -> (target as com.belvivia.moss.toolkit.upgrade.AppUpgradeDialogFragment).run {
                dismiss()
            }
            19 -> (target as VideoEditor).run {
                cancelEdit()
            }
            21 -> (target as com.belvivia.moss.wallet.payin.PayInActivity).run {
                // Saves a bitmap drawn from captureLayout. The two lambdas hand their argument to
                // RecyclerBindDispatcher with 22 and 23.
                saveBitmap(
                    viewToBitmap((getBinding() as PayInBinding).captureLayout),
                    this,
                    { RecyclerBindDispatcher(22)(it) },
                    { RecyclerBindDispatcher(23)(it) },
                )
            }
            22 -> (target as CrashActivity).run {
                finish()
            }
            23 -> (target as QuotedMessageLayout).run {
                clearListener.invoke()
            }
            else -> (target as SecretKeyDialogFragment).run {
                // The else branch takes every kind without its own branch, including 1 and 20. It
                // casts target to SecretKeyDialogFragment, which throws for any other type.
                dismiss()
            }
        }
    }
}
