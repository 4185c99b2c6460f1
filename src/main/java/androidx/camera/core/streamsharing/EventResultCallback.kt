/*
 * Routes callbacks from several unrelated APIs (tab setup, fragment results, media player listener
 * events, database transactions and failed image processing) through one object whose kind, target
 * and argument are fixed when it is built. Each entry point casts target and argument to the types
 * its branch expects, so a mismatched combination fails with ClassCastException only when that
 * entry point is called. invoke, onConfigureTab and onFragmentResult each read kind with their own
 * set of numbers and send every unlisted value to a final fallback branch. insideTransaction and
 * onFailure ignore kind. Ref holders passed in as target or argument carry results back to the
 * code that created the callback.
 */
package androidx.camera.core.streamsharing

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData

import app.moments.MomentsDetailsBinder as MomentsOptionHandler

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData

import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.call.group.IncomingCallFragment
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.GroupNoticeActivity
import com.belvivia.moss.contact.newfriends.NewFriendsActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.login.LoginActivity
import com.belvivia.moss.login.RegisterActivity
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.toolkit.qr.barcodescanner.FrameProcessorBase
import com.belvivia.moss.toolkit.qr.barcodescanner.GraphicOverlay
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.belvivia.moss.wallet.settings.account.BeneficiaryAccountActivity
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import com.belvivia.moss.wallet.transfer.TransferActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.toast.Toaster
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.core.Transaction
import com.xiaojinzi.component.impl.Router

import app.contact.JoinRequestController
import app.repo.GroupKeyRepo

import kotlin.jvm.internal.Ref

import orzs.faawt.ckj_20260322175801.R

// Shared callback; [kind] selects which behaviour each entry point runs.
class EventResultCallback(@JvmField val kind : Int,
@JvmField val target: Any?,
@JvmField val argument: Any? ) : ListenerSet.Event<Any>,
    FragmentResultListener, RequestListenerWithData<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    Transaction, OnFailureListener {

        /**
         * Kind 18 takes titles for the new-friends screen; every other kind takes them for the
         * beneficiary-account screen, using the same lookup.
         */
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            kind.let {
                when (it){
                    18 -> {
                        val host = target as NewFriendsActivity
                        // The cast to List<Int> is unchecked, so a list holding other element
                        // types fails only when an element is read.
                        val tabs = argument as List<Int>
                        // Tab titles are string resource ids indexed by tab position, so the list
                        // needs one entry per tab or this throws IndexOutOfBoundsException.
                        tab.setText(host.getString(tabs[position]))
                    }else ->{
                        val host = target as BeneficiaryAccountActivity
                        val tabs = argument as List<Int>
                        // Same lookup as kind 18: position 1 with titles [a, b] shows the string
                        // for b.
                        tab.setText(host.getString(tabs[position]))
                    }
                }
            }
        }
        /**
         * target must be a Ref.BooleanRef and argument a function from Handle to Boolean; kind is
         * not consulted.
         */
        override fun insideTransaction(p0: Handle): Boolean {
            kind.let {
                (target as Ref.BooleanRef).apply {
                    element = (argument as (Handle) -> Boolean)(p0)
                    // The callback result is stored in the shared BooleanRef before p0.invalidate() runs,
                    // so the caller can read the outcome once this returns.
                    p0.invalidate()
                    // The value returned is exactly the callback's result, so the transaction and
                    // the holder in target see the same outcome.
                    return element
                }
            }
        }
        /**
         * Sends one player event to a single listener; target is always the event time, and the
         * type of argument depends on kind.
         */
        override fun invoke(listener: Any){
            kind.let {
                // Any kind outside 1 to 9, including 0 or negative values, falls to the video-size
                // branch, which casts argument to VideoSize.
                when (it){
                    1 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onPlaybackParametersChanged(it, argument as PlaybackParameters)
                        }
                    }
                    2 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onDownstreamFormatChanged(it, argument as MediaLoadData)
                        }
                    }
                    3 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onTracksChanged(it, argument as Tracks)
                        }
                    }
                    // Kinds 4 and 9 both call onCues, kind 4 with a CueGroup and kind 9 with a
                    // list of Cue, so both overloads can be reached.
                    4 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onCues(it, argument as CueGroup)
                        }
                    }
                    5 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onMediaMetadataChanged(it, argument as MediaMetadata)
                        }
                    }
                    6 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onTrackSelectionParametersChanged(it, argument as TrackSelectionParameters)
                        }
                    }
                    7 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onAvailableCommandsChanged(it, argument as Player.Commands)
                        }
                    }
                    8 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onMetadata(it, argument as Metadata)
                        }
                    }
                    9 -> {
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).onCues(it, argument as List<Cue>)
                        }
                    }else ->{
                        (target as AnalyticsListener.EventTime).let {
                            (listener as AnalyticsListener).apply {
                                // A VideoSize is reported twice: once as the object and once as
                                // width, height, a rotation of 0 and the pixel aspect ratio, so
                                // listeners that override either overload both receive it.
                                val argumentSize = argument as VideoSize
                                onVideoSizeChanged(it, argumentSize)
                                // Example: a 1920 by 1080 VideoSize with pixel ratio 1.0 leads to
                                // the call with 1920, 1080, 0 and 1.0.
                                onVideoSizeChanged(it, argumentSize.width,argumentSize.height, 0, argumentSize.pixelWidthHeightRatio)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Only kinds 16 and 21 read key; the other branches act only on the bundle, and kinds not
         * listed fall to the transaction-detail branch.
         */
        override fun onFragmentResult(key: String, bundle: Bundle){
            kind.let {
                when (it){
                    // Kind 13 confirms the option for data.postId only after a positive dialog
                    // answer and a live network connection; a missing answer key reads as false,
                    // so nothing happens.
                    13 -> {
                        (target as MomentsOptionHandler).let { createMoments: MomentsOptionHandler ->
                            (argument as MomentsOptionData).let { data ->
                                //被选中
                                if (bundle.getBoolean("alert_dialog_is_positive_key")
                                ) {
                                    // The connectivity check runs before confirmOption, so no
                                    // confirmation is attempted offline and a toast is shown
                                    // instead.
                                    if (!NetworkUtils.checkNetworkConnected()) {
                                        Toaster.show(R.string.toast_network_error)
                                        // return@let leaves only the innermost let, skipping
                                        // confirmOption; onFragmentResult itself then returns
                                        // normally.
                                        return@let
                                    }
                                    createMoments.activity.confirmOption(data.postId)
                                }

                            }
                        }
                    }
                    16 -> {
                        // The whole decision is handed to
                        // GroupJoinRequestActivity.submitSelection, with the controller, the
                        // activity, and the result key and bundle unchanged.
                        GroupJoinRequestActivity.submitSelection((target as JoinRequestController), (argument as GroupJoinRequestActivity), key, bundle)
                    }
                    17 -> throw UnsupportedOperationException()
                    19 -> throw UnsupportedOperationException()
                    // Kind 20: a positive answer opens the feedback route, started from the login
                    // screen held in target.
                    20 -> {
                        (target as LoginActivity).let {
                            (argument as Ref.ObjectRef<Any?>).let { dialogRef ->
                                //被选中
                                if (bundle.getBoolean("alert_dialog_is_positive_key")
                                ) {
                                    Router.with(it).host("my").path("/feedback").forward()
                                }
                                // The reference is cleared whether or not the dialog was
                                // confirmed, so the stored value is dropped after any answer.
                                dialogRef.element = null
                            }
                        }
                    }
                    // Kind 21 reacts only to results whose key is
                    // "selectPhotoBottomSheetFragment"; any other key is ignored.
                    21 -> {
                        (target as Ref.ObjectRef<String>).let { avatarPath ->
                            (argument as RegisterActivity).let { createAccount ->
                                if (key == "selectPhotoBottomSheetFragment") {
                                    val filePaths =
                                        bundle.getStringArrayList("filePaths")
                                    // An empty list passes this check, and filePaths[0] then
                                    // throws IndexOutOfBoundsException.
                                    if (filePaths != null) {
                                        // Only the first selected path is kept and shown as the
                                        // avatar.
                                        avatarPath.element = filePaths[0]
                                        // The avatar view is reloaded from the newly stored path,
                                        // so the picture matches the value kept in the shared
                                        // holder.
                                        ViewUtils.loadAvatar(
                                            createAccount.getBinding().ivAvatar, null,
                                            avatarPath.element, null, 12f
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Kind 25 stores the picked date and then refreshes the list; if the bundle
                    // has no "date" entry, getLong gives 0.
                    25 -> {
                        (target as Ref.ObjectRef<Long>).let { selectedDate ->
                            (argument as TransactionsActivity).let { transactions ->
                                selectedDate.element = bundle.getLong("date")
                                // The loading state is set before autoRefresh starts, so the list
                                // shows as loading while the refresh runs.
                                transactions.setLoading(true)
                                transactions.getBinding().refreshLayout.autoRefresh()
                            }
                        }
                    }
                    // Kind 26: a positive answer opens the transaction details with the transfer
                    // information; any other answer leaves the transfer screen open.
                    26 -> {
                        (target as TransferActivity).let {
                            val information = argument as TransferSuccessInformation
                            if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                                val builder = ActivityIntents.Builder()
                                builder.setTargetClass(it, TransactionDetailActivity::class.java)
                                val intent = builder.intent
                                // The information travels as an intent extra under the key
                                // "transferSuccessInformation".
                                intent.putExtra("transferSuccessInformation", information)
                                it.startActivity(intent)
                                // The transfer screen finishes after the detail screen is started,
                                // so going back does not return to it.
                                it.finish()
                            }
                        }
                    }
                    else -> {
                        (target as TransactionDetailActivity).let { activity: TransactionDetailActivity ->
                            (argument as TransferTransactionDetailData).let { data ->
                                //被选中
                                if (bundle.getBoolean("alert_dialog_is_positive_key")
                                ) {
                                    // Reached by every kind not listed above; a positive answer
                                    // either rejects a group transfer or deletes a draft, both
                                    // keyed by the order id.
                                    val transfer =data.transfer;
                                    val orderId = transfer.orderId
                                    // Without an order id nothing is rejected or deleted.
                                    if(!orderId.isNullOrEmpty()){
                                        // Group transfers go to rejectGroupTransfer with the group
                                        // id and the stored pubkey; all other transfers go to
                                        // deleteDraft with the order id alone.
                                        if(transfer.isGroupTransaction()){
                                            // A group transfer is rejected only when a key exists
                                            // for the group and that key has a pubkey; otherwise
                                            // nothing happens.
                                            GroupKeyRepo.queryGroupKey(transfer.groupId)?.let {
                                                it.pubkey?.let { pubkey ->
                                                    activity.getViewModel().rejectGroupTransfer(orderId,transfer.groupId!!,pubkey)
                                                }
                                            }

                                        }else{
                                            activity.getViewModel().deleteDraft(orderId)

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Runs when frame processing fails: the overlay is cleared, the user sees a toast, the
         * error is logged, and the exception is then passed on to the frame processor in argument.
         * target must be a GraphicOverlay and argument a FrameProcessorBase.
         */
        override fun onFailure(e: Exception){
            kind.let {
                (target as GraphicOverlay).apply {
                    // Graphics are cleared under the overlay's lock so drawing never iterates the
                    // list while it is being cleared.
                    synchronized(lock) { graphics.clear() }
                    postInvalidate()
                    postInvalidate()
                    // The toast and the log line share this text, so both show the same error
                    // message.
                    val loc = "Failed to process. Error: " + e.localizedMessage
                    // trimIndent strips the surrounding blank lines and shared indentation,
                    // leaving the error message and its cause on separate lines.
                    Toast.makeText(context, "\n          $loc\n          Cause: ${e.cause}\n          ".trimIndent(), Toast.LENGTH_SHORT).show()
                    Log.d("VisionProcessorBase", loc)
                    e.printStackTrace()
                    (argument as FrameProcessorBase<*>).onFailure(e)
                }
            }
        }
        override fun onRequestResult(data: RequestResultWithData<Any?>) {
            throw UnsupportedOperationException()
        }





}
