/*
 * Click listener that picks its behaviour from id and casts target and extra to whatever types
 * that branch expects. A wrong pairing of id and objects fails with ClassCastException at click
 * time, not at construction. Ids 0, 8 to 14 and 16 to 18 throw UnsupportedOperationException, and
 * any id not listed falls into the else branch. Branches 15 and else mutate a Ref.BooleanRef
 * passed in as target, so state survives across clicks only if the same Ref is reused.
 */
package com.flyjingfish.openimagefulllib

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.RemoveGroupManagerEvent
import com.belvivia.moss.base.ui.fragment.GroupLeaveFragment
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.call.CallActionHandler
import com.belvivia.moss.call.ImageViewEnableListener
import com.belvivia.moss.contact.group.GroupFragmentResultListener
import com.belvivia.moss.contact.group.GroupManageActivity
import com.belvivia.moss.contact.group.admins.RemoveGroupAdminFragment
import com.belvivia.moss.contact.settings.BlockPopUpFragment
import com.belvivia.moss.contact.settings.DeletePopUpFragment
import com.belvivia.moss.contact.settings.vm.BlockViewModel
import com.belvivia.moss.contact.settings.vm.DeleteContactViewModel
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.profile.BurnCustomTTLFragment
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.media_preview.CopyUrlBottomSheetFragment
import com.belvivia.moss.media_preview.ImageSaveCallback
import com.belvivia.moss.media_preview.SelectPhotoBottomSheet
import com.belvivia.moss.media_preview.util.ScanResultHandler
import com.belvivia.moss.my.profile.GenderDialogFragment
import com.belvivia.moss.office_account.web.ToolbarView
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.BurnConfig
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.wallet.payin.PayInActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementFragment
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentBurnCustomTtlBinding
import databinding.LayoutConversationTopViewBinding
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import app.home.ui.ConversationTopView

/**
 * 分发普通控件（无共同父类）的点击事件
 */
class ClickHandler(
    private val id: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> throw UnsupportedOperationException()

            1 -> {
                val view = target as View
                val block = extra as (View) -> Unit
                val imageCache = ViewUtils.imageCache
                // keys.first() depends on the iteration order of ViewUtils.imageCache, so which
                // entry goes is decided by that map's type.
                if (imageCache.size >= 10) {
                    // 记录过多时先移除一条
                    val key = imageCache.keys.first()
                    imageCache.remove(key)
                }
                // 同一控件500毫秒内的重复点击不响应
                val lastTime = imageCache[view.hashCode()] ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastTime > 500L) {
                    // The time is stored only for accepted clicks, so ignored taps do not extend
                    // the 500 ms window.
                    imageCache[view.hashCode()] = now
                    block(v)
                }
            }

            2 -> {
                val item = target as ImageView
                val handler = extra as CallActionHandler
                // The view is disabled before the handler runs, so Android delivers no further
                // clicks to it until it is enabled again.
                item.isEnabled = false
                handler.invoke(ImageViewEnableListener(item))
            }

            // Shows the leave-group dialog with the group name taken from the loaded
            // GroupMetadata.
            3 -> {
                val state = target as UiState.Success<*>
                val context = extra as GroupManageActivity
                GroupLeaveFragment.Factory.newInstance(
                    2,
                    (state.data as GroupMetadata).name
                ).show(
                    context.supportFragmentManager,
                    "GroupLeaveFragment"
                )

                // The result request key matches the dialog tag, and the activity is the lifecycle
                // owner, so the listener is dropped when the activity is destroyed.
                context.supportFragmentManager.setFragmentResultListener(
                    "GroupLeaveFragment",
                    context,
                    GroupFragmentResultListener(context, 1)
                )
            }

            4 -> {
                val did = target as String
                val activity = extra as RemoveGroupAdminFragment
                // The removal event is posted before the fragment is dismissed.
                CoroutineEventBus.post(RemoveGroupManagerEvent(did))
                activity.dismiss()
            }

            5 -> {
                val f = target as BlockPopUpFragment
                val did = extra as String
                // block is set to true first and then read back, so the view model always receives
                // true here.
                f.block = true
                (f.getViewModel() as BlockViewModel).block(did, f.block)
            }

            6 -> {
                val f = target as DeletePopUpFragment
                val did = extra as String
                (f.getViewModel() as DeleteContactViewModel).deleteContact(did)
            }

            7 -> {
                val f = target as ConversationFragment
                val text = extra as String
                f.sendTextMessage(text)
            }

            8 -> throw UnsupportedOperationException()

            9 -> throw UnsupportedOperationException()

            10 -> throw UnsupportedOperationException()

            11 -> throw UnsupportedOperationException()

            12 -> throw UnsupportedOperationException()

            13 -> throw UnsupportedOperationException()

            14 -> throw UnsupportedOperationException()

            // Flips the shared agreement flag on each click and pushes the new value to the
            // fragment's checkbox.
            15 -> {
                val ref = target as Ref.BooleanRef
                val fragment = extra as UserAgreementFragment

                ref.element = !ref.element
                fragment.updateAgreeCheckbox(ref.element)
            }

            16 -> throw UnsupportedOperationException()

            17 -> throw UnsupportedOperationException()

            18 -> throw UnsupportedOperationException()

            else -> {
                val ref = target as Ref.BooleanRef
                val view = extra as ConversationTopView
                ref.element = !ref.element
                (view.binding as LayoutConversationTopViewBinding?)?.apply {
                    ViewUtils.setVisible(conversationTopGroupCalleeRecycler, !ref.element)
                    ViewUtils.setVisible(conversationTopGroupCallDivider, !ref.element)
                    ViewUtils.setVisible(conversationTopGroupCallJoin, !ref.element)
                    ViewUtils.setEndDrawable(
                        conversationTopGroupCallTitle,
                        if (ref.element) R.drawable.ic_arrow_top else R.drawable.ic_right_arrow_24
                    )
                }
            }
        }
    }
}
