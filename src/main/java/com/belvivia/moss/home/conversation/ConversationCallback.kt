/*
 * Packs four unrelated callbacks into one Function1 that switches on kind, casting target and arg
 * to the types each branch expects: voice progress ticks, pubkey equality for mentions, a
 * clickable highlight span for a text match, and the resend dialog's network-error handling. The
 * return type changes with the branch (Unit, Boolean or HighlightSpan), and a target or arg of the
 * wrong type for the chosen kind throws ClassCastException.
 */
package com.belvivia.moss.home.conversation

import androidx.compose.runtime.CallbackDispatcher
import androidx.lifecycle.lifecycleScope
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.home.model.UserNameMentionable
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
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
            // Jobs start only at 10000 or below; at exactly 1000 the reset job is launched
            // alongside the countdown job.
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
            HighlightSpan(
                getColor(R.color.friend_color3),
                onClick = CallbackDispatcher(22, this, matchResult.value)
            )
        }
        else -> (target as ResendDialogFragment).run {
            arg as ApiHttpException
            Toaster.show(R.string.toast_network_error)
            hideLoading()
            // A failure while dismissing is caught, so the toast and hideLoading have already run.
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                L.e(e)
            }
            Unit
        }
    }
}
