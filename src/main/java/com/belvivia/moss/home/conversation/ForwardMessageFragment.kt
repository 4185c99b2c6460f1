/*
 * A bottom sheet that forwards shared text, URIs, an office-account article or an office account
 * to a chosen list of conversation rooms through ForwardMessageSender. Its inputs are fields that
 * ForwardMessageFragment_Inject fills from the fragment arguments. setUpListeners fills the room
 * list, starts refresh and launchForward, and wires cancel, confirm and the keyboard send action.
 * Confirm and the send action both go through submitForward, which passes the same inputs plus the
 * typed text to launchForwardWithText. onDestroy dismisses the waiting dialog, unregisters the
 * network listener and removes the upload state listener.
 */
package com.belvivia.moss.home.conversation

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvivia.moss.home.adapter.ConversationRecyclerHelper
import com.belvivia.moss.home.conversation.vm.ForwardMessageSender
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.service.service
import app.ui.binding.ForwardBinding
import dialogs.BaseVmBindingDialogFragment as BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import share.ContactShareFilesService
import java.util.ArrayList

class ForwardMessageFragment : BaseBottomSheetFragment<ForwardMessageSender, ForwardBinding>() {
    @AttrValueAutowiredAnno
    var shareText: String? = null

    @AttrValueAutowiredAnno
    var action: String? = null

    @AttrValueAutowiredAnno
    var shareUris: java.util.ArrayList<Uri>? = null

    @AttrValueAutowiredAnno
    var rooms: ArrayList<SelectConversationRoom>? = null

    @AttrValueAutowiredAnno
    var shareOfficeArticle: OfficeAccountArticleShareInfo? = null

    @AttrValueAutowiredAnno
    var shareOfficeAccount: OfficeAccountShareInfo? = null

    @JvmField
    var lastHeight: Int = 0

    /**
     * Looked up once when the fragment instance is created. The field is nullable, so onDestroy
     * uses a safe call on it.
     */
    val shareFileService: ContactShareFilesService? = ContactShareFilesService::class.service()

    val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected() {
            // refresh is a suspend function, so the callback launches it on Dispatchers.IO in
            // lifecycleScope and returns at once.
            lifecycleScope.launch(Dispatchers.IO) { refresh() }
        }

        override fun onDisconnected() {}
    }

    override fun createBinding(): ForwardBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_forward_message, null, false)
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        val layout = view as ConstraintLayout
        // missingId is advanced just before each lookup, so the throw at the end names the first
        // view that was not found. Example: if share_send_input is absent, missingId holds
        // R.id.share_send_input when control falls through to the throw.
        var missingId = R.id.ll_bottom_share
        val llBottomShare = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_bottom_share)
        if (llBottomShare != null) {
            missingId = R.id.ll_share_options
            val llShareOptions = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_share_options)
            if (llShareOptions != null) {
                missingId = R.id.share_send_cancel
                val shareSendCancel = ViewBindings.findChildViewById<TextView>(view, R.id.share_send_cancel)
                if (shareSendCancel != null) {
                    missingId = R.id.share_send_confirm
                    val shareSendConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.share_send_confirm)
                    if (shareSendConfirm != null) {
                        missingId = R.id.share_send_input
                        val shareSendInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.share_send_input)
                        if (shareSendInput != null) {
                            missingId = R.id.share_send_recycler
                            val shareSendRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.share_send_recycler)
                            if (shareSendRecycler != null) {
                                missingId = R.id.share_send_title
                                val shareSendTitle = ViewBindings.findChildViewById<TextView>(view, R.id.share_send_title)
                                if (shareSendTitle != null) {
                                    return ForwardBinding(
                                        layout,
                                        llBottomShare,
                                        llShareOptions,
                                        shareSendCancel,
                                        shareSendConfirm,
                                        shareSendInput,
                                        shareSendRecycler,
                                        shareSendTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * viewModels() gives a ForwardMessageSender scoped to this fragment.
     */
    override fun createViewModel(): ForwardMessageSender = viewModels<ForwardMessageSender>().value

    /**
     * This and getForwardViewModel return the same viewModel property.
     */
    fun requireViewModel(): ForwardMessageSender = viewModel

    fun getForwardViewModel(): ForwardMessageSender = viewModel

    @JvmName("shareUriList")
    fun getShareUris(): ArrayList<Uri>? = shareUris

    /** Starts uploading any shared file that has no upload result yet. */
    suspend fun refresh() = forwardMessageNetwork()

    override fun loadData() {
        lifecycleScope.launch { loadForwardData(this@ForwardMessageFragment) }
    }

    fun showWaitingDialog() = showLoading(true, false)

    fun dismissWaitingDialog() = hideLoading()

    /** Drops the upload listener and the waiting dialog of this sheet. */
    fun release() {
        dismissWaitingDialog()
    }

    override fun setUpListeners() {
        // The helper is bound to the sheet's recycler and is shown the rooms passed in the
        // arguments.
        val helper = ConversationRecyclerHelper(requireBinding().shareSendRecycler)
        // The room list fill and refresh run as separate coroutines, and launchForward below does
        // not wait for either of them to finish.
        lifecycleScope.launch { helper.refresh(rooms) }
        lifecycleScope.launch { refresh() }
        // The shared files start uploading as soon as the views are set up; only submitForward
        // sends the payload, with the typed text.
        requireViewModel().launchForward(shareText, shareUris, rooms, action, shareOfficeArticle, shareOfficeAccount)
        requireBinding().shareSendCancel.setOnClickListener { dismiss() }
        requireBinding().shareSendConfirm.setOnClickListener { submitForward() }
        // Only IME_ACTION_SEND is consumed by returning true. Other editor actions return false,
        // so default handling goes on.
        requireBinding().shareSendInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitForward()
                true
            } else {
                false
            }
        }
    }

    override fun onDestroy() {
        // The dialog goes first, then both listeners are removed, and only after that does the
        // base onDestroy run.
        release()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        shareFileService?.removeShareFileUploadStateListener()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content view's insets listener is replaced with one that passes insets through
        // unchanged.
        dialog?.window?.let { window ->
            ViewCompat.setOnApplyWindowInsetsListener(window.findViewById(android.R.id.content)) { _, insets -> insets }
        }
        // design_bottom_sheet is the Material bottom sheet container, and setting STATE_EXPANDED
        // opens the sheet fully instead of at its peek height.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        // The title is the string resource followed by a colon.
        requireBinding().shareSendTitle.text = "${getString(R.string.se_confirm_sheet_title)}:"
    }

    fun submitForward() {
        // Sends the same inputs as launchForward, plus the input field's current text converted to
        // a String.
        requireViewModel().launchForwardWithText(
            shareText,
            shareUris,
            rooms,
            action,
            requireBinding().shareSendInput.text.toString(),
            shareOfficeArticle,
            shareOfficeAccount
        )
    }

    companion object {

        /** Animates the bottom share panel from its current height to [finalHeight]. */
        fun animateBottomSheetHeight(
            host: ForwardMessageFragment,
            finalHeight: Int
        ) {
            val view = host.requireBinding().llBottomShare
            // Animates from the panel's current laid-out height, which is 0 if it has not been
            // laid out yet, to finalHeight over 200 ms. Example: from 600 to 300 the height steps
            // down frame by frame until it ends at 300.
            ValueAnimator.ofInt(view.height, finalHeight).apply {
                // Reassigning layoutParams after changing its height makes the view lay out again
                // on every frame.
                addUpdateListener { animator ->
                    view.layoutParams = view.layoutParams.apply { height = animator.animatedValue as Int }
                }
                duration = 200L
                start()
            }
        }
    }
}
