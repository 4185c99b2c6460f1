/*
 * Offers a choice between a voice call and a video call with the contact whose pubkey comes in the
 * arguments. Each button goes through a companion function. While the SDK reports an active
 * session, that function shows a toast and does not route; otherwise it forwards to the "call"
 * route with the pubkey and the call type. The dialog closes either way.
 */
package com.belvivia.moss.contact.settings

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.CallType
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import databinding.CallPopBinding
import dialog.BaseBindingDialogFragment

/**
 * 视频或者语音通话选择弹窗
 */
class CallPopFragment() : BaseBindingDialogFragment<CallPopBinding>() {

    override fun createBinding(): ViewBinding =
        CallPopBinding.inflate(layoutInflater)

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callVoice.setOnClickListener { startVoiceCall(this) }
        binding.callVideo.setOnClickListener { startVideoCall(this) }
        // Dismisses only while the fragment is still added.
        binding.btnCancel.setOnClickListener { if (isAdded) dismiss() }
    }

    companion object {
        /**
         * Differs from startVoiceCall only in the type it sends, which is CallType.VIDEO.value.
         */
        fun startVideoCall(fragment: CallPopFragment) {
            val isSessionActive = MossSdk.isSessionActive
            // An active session blocks a new call: only the toast is shown and no route is opened.
            if (isSessionActive) {
                Toaster.show(R.string.video_call_toast_feature_block)
            } else {
                Router.with(fragment.activity)
                    .host("call")
                    .path("/")
                    .putString("pubkey", fragment.pubkey)
                    .putString("type", CallType.VIDEO.value)
                    .forward()
            }
            // Runs after both branches, so the dialog closes whether or not the call route was
            // opened.
            fragment.dismiss()
        }

        fun startVoiceCall(fragment: CallPopFragment) {
            val isSessionActive = MossSdk.isSessionActive
            if (isSessionActive) {
                Toaster.show(R.string.video_call_toast_feature_block)
            } else {
                Router.with(fragment.activity)
                    .host("call")
                    .path("/")
                    .putString("pubkey", fragment.pubkey)
                    .putString("type", CallType.VOICE.value)
                    .forward()
            }
            // Same ordering as the video path: the dialog closes after either the toast or the
            // forward.
            fragment.dismiss()
        }
    }
}
