/*
 * Sends one-argument callbacks from many screens through a single class. The index given at
 * construction picks a case, and that case casts the captured object to its owner and the argument
 * to the type it expects. Most of the cases that complete return Unit, but case 6 returns a
 * Boolean and case 7 a String, so a caller must know which case it built. A case either works on
 * the captured object directly, by dismissing a sheet or by finishing or starting an activity, or
 * it hands the argument on to shared helpers, a view model scope, the router or a registered
 * service.
 */
package coil.disk

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult

import orzs.faawt.ckj_20260322175801.R

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.add.AddContactActivity
import com.belvivia.moss.contact.add.ApplyFriendActivity
import com.belvivia.moss.contact.newfriends.NewFriendsActivity
import com.belvivia.moss.home.adapter.CameraResultCallback
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.profile.BurnCustomTTLFragment
import com.belvivia.moss.home.conversation.profile.BurnTTLSettingActivity
import com.belvivia.moss.home.conversation.profile.ConversationDeleteSheetFragment
import com.belvivia.moss.home.conversation.profile.vm.ConversationDeleteVM
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsModeDispatcher
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.my.MyFragment
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.res.BurnCustomTime
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.SubscriptionQueue
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.toolkit.qr.vm.QrViewModelLauncher
import com.belvivia.moss.wallet.WalletDashboardActivity
import com.belvivia.moss.wallet.detail.ChainBottomSheetFragment
import com.belvivia.moss.wallet.detail.CurrencyBottomSheetFragment
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.VerifyPassAmountReq
import com.belvivia.moss.wallet.red_packet.PacketDetailActivity
import com.belvivia.moss.wallet.red_packet.PacketHistoryActivity
import com.belvivia.moss.wallet.red_packet.RedPacketHistoryBottomSheet
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementFragment
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import com.belvivia.moss.wallet.settings.security.limit.ActionCallback
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.spi.EditDailyLimitService
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.service

import app.repo.ConversationRepository
import com.belvivia.moss.base.manager.updateSendState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belvivia.moss.sdk.model.UiState
import walletbinding.ActivityDailyLimitBinding
import walletbinding.RecyclerItemPinCodeCountBinding
import app.wallet.ui.RecyclerSelectionHelper

import java.math.BigInteger

import kotlin.jvm.functions.Function1

import redpacket.PinRequester

/**
 * Single function object that chooses its behaviour by [a]. [b] is the captured receiver for that
 * case, and its type depends on [a]. An unexpected [a] or argument type fails with
 * ClassCastException.
 */
class ReceiverLambdas(val b: Any?, val a: Int): Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        // Branches that don't return their own value fall through to the Unit return at the end.
        when (a) {
            0 -> throw UnsupportedOperationException()
            1 -> {
                val task = b as HistorySyncManager.SyncTask
                val events = p1 as List<Event>
                // Each event is handled against the same task user, in list order. An empty list
                // does nothing.
                events.forEach { event ->
                    handleTransferStatus(task.user, event)
                }
                return Unit
            }
            
            2 -> {
                val expressions = b as List<GroupMessageExtension>
                val items = p1 as List<Event>
                // The search is linear for each event. When several extensions share a
                // giftWrapperId, only the first in list order is used. For example, with
                // extensions A and B both wrapping event E, only the rumorId of A is marked
                // successful.
                items.forEach { item ->
                    val expression = expressions.firstOrNull { it.giftWrapperId == item.id }
                    // An event with no matching extension, or an extension without a rumorId, is
                    // skipped rather than marked successful.
                    expression?.rumorId?.let { rumorId ->
                        updateSendState(
                            rumorId,
                            MessageSendState.SUCCESS
                        )
                    }
                }
                return Unit
            }

            3 -> throw UnsupportedOperationException()
            
            4 -> throw UnsupportedOperationException()
            
            5 -> {
                val it = b as NewFriendsActivity
                val v = p1 as View
                // The view argument is only cast, never read. The new activity is started from the
                // captured activity.
                it.startActivity(ActivityIntents.Builder().apply {
                    setTargetClass(it, AddContactActivity::class.java)
                }.intent)
                return Unit
            }

            6 -> {
                val set = b as Set<String?>
                // For example, a set holding "k1" and a member whose pubkey is "k1" give true. The
                // same member against an empty set gives false.
                val member = p1 as GroupMemberDto
                // Returns a Boolean rather than Unit, so this case works as a membership filter
                // over group members. A null pubkey matches only if the set holds null.
                return set.contains(member.pubkey)
            }
            
            7 -> {
                val fragment = b as BurnCustomTTLFragment
                val burnCustomTime = p1 as? BurnCustomTime
                // A null or non-BurnCustomTime argument yields an empty string rather than
                // failing.
                return burnCustomTime?.let {
                    // The title is a string resource id, resolved against the fragment's current
                    // resources.
                    fragment.getString(burnCustomTime.title).toString()
                } ?: ""
            }

            8 -> throw UnsupportedOperationException()
            
            9 -> {
                val fragment = b as ConversationDeleteSheetFragment
                // The cast runs before the dismissal, so an argument of the wrong type fails and
                // the sheet stays open.
                p1 as RouterResult
                fragment.dismissAllowingStateLoss()
                return Unit
            }

            10 -> {
                val viewModel = b as ConversationDeleteVM
                // The argument is ignored. Emitting can suspend, so it runs in a coroutine on the
                // view model's scope. This case returns before the emission happens, and the
                // emission is dropped if that scope is cancelled first.
                viewModel.viewModelScope.launch {
                    viewModel.eventChannel.emit(UiState.Success(true))
                }
                return Unit
            }

            11 -> {
                // Both the fragment and the conversation id may be null. In either case nothing is
                // deleted.
                val fragment = b as ConversationFragment?
                val conversation = p1 as Conversation

                conversation.id?.let { id -> fragment?.deleteMessage(id) }
            }

            12 -> throw UnsupportedOperationException()
            
            13 -> {
                val fragment = b as MyFragment
                p1 as View
                // Navigates to the wallet host at its root path, starting from the fragment's
                // activity.
                Router.with(fragment.activity)
                    .host("wallet")
                    .path("/")
                    .forward()
                return Unit
            }
            
            14 -> {
                val it = b as OfficeAccountActivity
                val v = p1 as View
                // No explicit return here, so the Unit at the end of invoke is returned.
                it.finish()
            }

            15 -> {
                val button = b as ImageButton
                val drawable = p1 as Drawable?
                button.setImageDrawable(drawable)
                return Unit
            }

            16 -> throw UnsupportedOperationException()

            17 -> throw UnsupportedOperationException()

            18 -> throw UnsupportedOperationException()

            19 -> {
                val callback = b as CameraResultCallback
                val result = p1 as CaptureResult?
                result?.let { callback(it) }
                return Unit
            }

            20 -> {
                val activity = b as QRScanActivity
                val init = p1 as Boolean
                // True shows the scanner and starts the camera. False swaps the layouts back to
                // the permission prompt without touching the camera.
                if (init) {
                    activity.binding.permissionLayout.setVisible(false)
                    activity.binding.scanLayout.setVisible(true)
                    val viewModel = activity.viewModel
                    val context = activity.applicationContext
                    try {
                        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                        // The future is stored on the view model before the listener is attached,
                        // so the listener can find it when it runs.
                        viewModel.scanFuture = cameraProviderFuture
                        // The listener runs on the main executor, since it works with camera state
                        // tied to the UI.
                        cameraProviderFuture.addListener(
                            QrViewModelLauncher(viewModel),
                            ContextCompat.getMainExecutor(context)
                        )
                    } catch (e: Exception) {
                        // A failure to get the camera provider is only logged. The scan layout
                        // stays visible without a camera.
                        L.e(e)
                    }
                } else {
                    activity.binding.permissionLayout.setVisible(true)
                    activity.binding.scanLayout.setVisible(false)
                }

            }

            21 -> throw UnsupportedOperationException()

            22 -> {
                val bottomSheetFragment = b as ChainBottomSheetFragment
                if (p1 is SelectChain) {
                    val bundle = Bundle()
                    // A chain result is published only when the argument is a SelectChain. The
                    // sheet is dismissed in every case.
                    bundle.putParcelable("chain_result_key", p1)
                    // The request key and result key strings are the ones a fragment result
                    // listener must use to read the chosen chain.
                    bottomSheetFragment.setFragmentResult("chain_request_key", bundle)
                }
                bottomSheetFragment.dismissAllowingStateLoss()
                return Unit
            }

            23 -> {
                val fragment = b as CurrencyBottomSheetFragment
                // The argument is ignored. Any call simply closes the sheet.
                fragment.dismissAllowingStateLoss()
                return Unit
            }

            24 -> {
                val activity = b as PacketDetailActivity
                val it = p1 as View
                val packetHistoryFragment = RedPacketHistoryBottomSheet()
                // A new sheet instance is created on each call and shown under a fixed tag, by
                // which the fragment manager can look it up.
                packetHistoryFragment.show(activity.supportFragmentManager, "PacketHistoryBottomSheetFragment")
            }

            25 -> throw UnsupportedOperationException()

            26 -> {
                val composeView = b as UserAgreementFragment
                p1 as View
                // The cancelled result is set before finishing, so the calling activity receives
                // it. Both calls do nothing when the fragment has no activity.
                composeView.activity?.setResult(Activity.RESULT_CANCELED)
                composeView.activity?.finish()
            }

            27 -> {
                val it = b as SecurityActivity
                val v = p1 as View
                // The activity builds its own intent through the factory method of the account
                // deletion screen.
                it.startActivity(DeleteWalletAccountActivity.createIntent(it))
                return Unit
            }

            28 -> {
                val activity = b as DailyLimitActivity
                // The amount is taken as typed, with no parsing or range check here.
                val amount = activity.binding.etDailyLimit.text.toString()
                (service(PinRequester::class, "edit_daily_limit") as EditDailyLimitService?)
                    ?.register(activity, VerifyPassAmountReq(amount), ActionCallback(activity))
                // The request and callback are registered with the service under
                // "edit_daily_limit" before the pin screen is launched under that same name. When
                // no such service is found, nothing is registered, but the pin screen is still
                // launched.
                pin.PinLauncher.launch(activity, "edit_daily_limit")
            }

            else -> throw UnsupportedOperationException()
        }

        return Unit
    }

}
