/*
 * Performs one deferred UI or background step, picked by kind, after casting target and payload to
 * the types that kind expects. A mismatched type throws ClassCastException when run, and a kind
 * with no branch does nothing. The steps cover collapsing moments text, reacting to subscription
 * status, handling a failed file download, sizing a team image, registering a load-more listener,
 * running JavaScript in a web view, toggling a toolbar and gated execution. No state is kept
 * between calls, so each run repeats the same step.
 */
package app.moments

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import app.moments.binding.RecyclerItemMomentsContentBinding
import app.office.binding.OfficeAccountBinding
import app.ui.binding.HomeFragmentBinding
import app.ui.binding.TeamMixedImageBinding
import com.belvivia.moss.base.manager.SubscribeHelper
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.HomeFragment
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.adapter.TeamImageLoadFailAction
import com.belvivia.moss.home.adapter.TeamImageLoadSuccessAction
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.ui.moments.square.LoadMoreListener
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.office_account.JsResultLogCallback
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.office_account.web.JavascriptBridge
import com.belvivia.moss.office_account.web.ToolbarView
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.qr.barcodescanner.ShutdownAwareExecutor

// Runs one of several deferred tasks, chosen by kind, on the given target and payload. Kinds
// without a caller in the app (library internals merged in) were removed.
class ActionRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable { override fun run() {
        when (kind) {
            // Kind 0 decides whether the expand button is needed. It reads the laid-out line data,
            // so it only gives a real answer after the text view has been laid out.
            0 -> { val binding = target as RecyclerItemMomentsContentBinding; val item = payload as MomentsContentData; val textView = binding.contentText; val expand = binding.expandButton
                val layout = textView.layout; val lines = textView.maxLines; val total = textView.lineCount
                // The button shows when the text overflows maxLines, when exactly maxLines lines
                // fit but the last one is ellipsized, or when maxLines is unbounded. For example,
                // maxLines 3 with 5 lines shows it, and 3 lines with no ellipsis hides it. The
                // choice is also stored in isNeedExpanded.
                if (total > lines || (total == lines && layout.getEllipsisCount(lines - 1) > 0) || lines == Int.MAX_VALUE) { ViewUtils.show(expand); item.isNeedExpanded = true }
                else { ViewUtils.hide(expand); item.isNeedExpanded = false }
            }
            // Kind 3 refreshes the title for every status.
            3 -> { val status = target as SubscribeStatus; val fragment = payload as HomeFragment
                when (status) { SubscribeStatus.PENDING -> fragment.updateTitle(); SubscribeStatus.SUCCESS -> fragment.updateTitle()
                    SubscribeStatus.FAILED -> { fragment.updateTitle()
                        // On FAILED, and only while the status layout is visible, the failure is
                        // pushed to SubscribeHelper and data is reloaded with the FAILED tag.
                        // Other statuses stop after the title refresh.
                        val homeBinding = fragment.requireBinding() as HomeFragmentBinding; if (homeBinding.statusLayout.visibility == View.VISIBLE) { SubscribeHelper.updateState(SubscribeStatus.FAILED); fragment.loadData("FAILED") } } } }
            4 -> { val adapter = target as ConversationMessageAdapter; val message = payload as FileConversationMessage
                // Kind 4 handles a failed file preview download. Loading is hidden only when the
                // adapter's activity is a BaseActivity.
                val act = adapter.activity; if (act is BaseActivity<*>) act.hideLoading()
                // localPath is cleared before updateMessage, so the refreshed row no longer points
                // at the failed local file.
                com.hjq.toast.Toaster.show(getStr(R.string.file_preview_download_failed)); message.localPath = null; adapter.updateMessage(message) }
            5 -> { val binding = target as TeamMixedImageBinding; val data = payload as TeamMixedImageData
                // Kind 5 fits the image to the container width and keeps the data's aspect ratio.
                // Width 400 with data 800x600 gives height 600*400/800 = 300.
                val w = binding.teamImageContainer.width; val h = data.height * w / data.width
                val iv = binding.cvTeamMixedImage; val lp = iv.layoutParams as ConstraintLayout.LayoutParams; lp.width = w; lp.height = h
                // A result wider than tall gets the h, prefix, and a square or taller one gets w,.
                // Reassigning layoutParams applies the new size.
                lp.dimensionRatio = if (w > h) "h," else "w,"; iv.layoutParams = lp
                // The image is requested at the computed size, and success and failure go to the
                // team image actions with kind 1.
                ViewUtils.loadImage(binding.ivTeamMixedImage, data.imageUrl, coil.size.Size(w, h),
                    { TeamImageLoadSuccessAction(binding, data, 1).invoke() }, { TeamImageLoadFailAction(data, 1).invoke() }) }
            6 -> { val act = target as MomentsSquareActivity; val listener = payload as LoadMoreListener
                // Kind 6 adds the listener to the inner adapter's list. A null adapter is skipped,
                // and any exception is logged rather than rethrown.
                try { val adapter = act.adapter; adapter?.let { it.adapter.listeners.add(listener) } }
                catch (e: Exception) { L.e(e) } }
            // Kind 7 runs the script in the office account web view and hands the result to
            // JsResultLogCallback.
            7 -> { val act = target as OfficeAccountActivity; val js = payload as String
                (act.requireBinding() as OfficeAccountBinding).webView.evaluateJavascript(js, JsResultLogCallback()) }
            8 -> { val bridge = target as JavascriptBridge; val js = payload as String
                // Kind 8 runs the script on the bridge's web view and ignores the result.
                bridge.webView.evaluateJavascript(js, null) }
            // Kind 9 shows or hides the toolbar, keeping visibility and alpha in step.
            9 -> { val view = target as ToolbarView; val show = payload as Boolean
                if (show) { view.visibility = View.VISIBLE; view.alpha = 1f }
                else { view.visibility = View.GONE; view.alpha = 0f }
                // New full-width params use toolbarHeight when shown and 0 when hidden. Earlier
                // constraints or margins on the view are not carried over.
                view.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    if (show) view.toolbarHeight else 0); view.requestLayout() }
            10 -> { val executor = target as ShutdownAwareExecutor; val r = payload as Runnable
                // Kind 10 runs the payload on the calling thread, but only if the executor's
                // shutdown flag is unset at this moment.
                if (!executor.shutdown.get()) r.run() }
        }
    }

}
