package com.belvivia.moss.home.conversation

import androidx.compose.runtime.z5_2
import androidx.lifecycle.lifecycleScope
import com.drake.spannable.span.g_2
import com.belvivia.moss.home.model.UserNameMentionable
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class ConversationCallback(
    private val target: Any,
    private val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any = when (kind) {
        0 -> (target as VoiceFragment).run {
            val progress = arg as Long
            L.d("onProgress $progress")
            if (progress <= 10000) {
                lifecycleScope.launch(Dispatchers.Main) { VoiceCountdownJob(this@run, progress).run() }
                if (progress == 1000L) {
                    lifecycleScope.launch(Dispatchers.Main) { VoiceFragmentResetJob(this@run).run() }
                }
            }
            Unit
        }
        1 -> (target as UserNameMentionable).pubkey == (arg as UserNameMentionable).pubkey
        2 -> (target as ConversationTextPreviewActivity).run {
            val matchResult = arg as MatchResult
            g_2(
                getColor(R.color.friend_color3),
                z5_2(22, this, matchResult.value),
                2
            )
        }
        else -> (target as ResendDialogFragment).run {
            arg as ApiHttpException
            p_2.b(R.string.toast_network_error)
            hideLoading()
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                L.e(e)
            }
            Unit
        }
    }
}
