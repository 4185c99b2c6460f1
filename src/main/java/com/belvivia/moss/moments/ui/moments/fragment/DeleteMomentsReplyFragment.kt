/*
 * Confirmation dialog for deleting one reply. Its three ids come from the fragment arguments
 * through the generated injector. Confirming checks the network, posts a RequestDeleteMomentsReply
 * event with those ids on the coroutine event bus and closes. Cancel only closes.
 */
package com.belvivia.moss.moments.ui.moments.fragment

import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.RequestDeleteMomentsReply
import com.belvivia.moss.sdk.util.NetworkUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.FragmentDeletMomentsReplyBinding
import dialog.BaseBindingDialogFragment
import orzs.faawt.ckj_20260322175801.R

class DeleteMomentsReplyFragment : BaseBindingDialogFragment<FragmentDeletMomentsReplyBinding>(){

    /**
     * Stays empty unless the arguments carry this key, and the same holds for the two ids below.
     */
    @AttrValueAutowiredAnno
    var postId: String = ""

    @AttrValueAutowiredAnno
    var authorPubkey: String = ""

    @AttrValueAutowiredAnno
    var replyId: String = ""

    override fun createBinding(): FragmentDeletMomentsReplyBinding {
        return FragmentDeletMomentsReplyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDeleteMomentsReply.setOnClickListener {
            // Offline, the dialog stays open and no event is posted, so the user can tap again.
            if (!NetworkUtils.checkNetworkConnected()) {
                Toaster.show(R.string.toast_network_error)
                return@setOnClickListener
            }
            CoroutineEventBus.post(
                RequestDeleteMomentsReply(
                    postId,
                    authorPubkey,
                    replyId
                )
            )
            // Closing comes after the post, so the request is already on the bus when the dialog
            // goes.
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

}
