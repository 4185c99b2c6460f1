package app.moments

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.os.Handler
import android.util.LongSparseArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import app.moments.binding.RecyclerItemMomentsContentBinding
import app.office.binding.OfficeAccountBinding
import app.replay.ReplayPayload
import app.ui.binding.HomeFragmentBinding
import app.ui.binding.TeamMixedImageBinding
import co.torvavel.util.ScreenVideoCapturer
import com.crowdin.platform.auth.AuthActivity
import com.belvivia.moss.base.manager.SubscribeHelper
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.ViewExtensions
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
import com.belvivia.moss.toolkit.videotrimmer.view.TimeLineView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.i7_2
import io.sentry.ndk.NativeScope
import java.io.File
import java.io.IOException
import java.util.Locale

// Runs one of several deferred tasks, chosen by kind, on the given target and payload.
class ActionRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable { override fun run() {
        // Each kind fixes the runtime types of target and payload; a mismatched pair fails with
        // ClassCastException at the first cast.
        when (kind) {
            0 -> { val binding = target as RecyclerItemMomentsContentBinding; val item = payload as MomentsContentData; val textView = binding.contentText; val expand = binding.expandButton
                val layout = textView.layout; val lines = textView.maxLines; val total = textView.lineCount
                // The expand button shows when text exceeds maxLines, when the last allowed line
                // is ellipsized, or when maxLines is unbounded; layout must be non-null, so this
                // runs after the view is laid out.
                if (total > lines || (total == lines && layout.getEllipsisCount(lines - 1) > 0) || lines == Int.MAX_VALUE) { ViewExtensions.show(expand); item.needExpanded = true }
                else { ViewExtensions.hide(expand); item.needExpanded = false }
            }
            1 -> { val act = target as AuthActivity; val keyPath = payload as String; AuthActivity.u(act, keyPath) }
            2 -> { val listener = target as com.flyjingfish.openimagelib.utils.i_2.a_2; val url = payload as String; listener.a(url) }
            3 -> { val status = target as SubscribeStatus; val fragment = payload as HomeFragment
                // All three statuses refresh the title; only FAILED with the status layout visible
                // also records the failure and reloads.
                when (status) { SubscribeStatus.PENDING -> fragment.updateTitle(); SubscribeStatus.SUCCESS -> fragment.updateTitle()
                    SubscribeStatus.FAILED -> { fragment.updateTitle()
                        val homeBinding = fragment.requireBinding() as HomeFragmentBinding; if (homeBinding.statusLayout.visibility == View.VISIBLE) { SubscribeHelper.updateStatus(SubscribeStatus.FAILED); fragment.loadData("FAILED") } } } }
            4 -> { val adapter = target as ConversationMessageAdapter; val message = payload as FileConversationMessage
                val act = adapter.activity; if (act is BaseActivity) act.hideLoading()
                // Clearing localPath after a failed download makes the message show as not
                // downloaded when the adapter rebinds it.
                com.hjq.toast.p_2.d(getStr(R.string.file_preview_download_failed)); message.localPath = null; adapter.updateMessage(message) }
            5 -> { val binding = target as TeamMixedImageBinding; val data = payload as TeamMixedImageData
                // Height keeps the image's aspect ratio at the container width, e.g. width 300,
                // image 400x200 gives height 150. Integer division truncates, and a zero
                // data.width throws.
                val w = binding.contentLayout.width; val h = data.height * w / data.width
                val iv = binding.imageLayout; val lp = iv.layoutParams as ConstraintLayout.LayoutParams; lp.width = w; lp.height = h
                // The ratio constraint picks the side to derive; with equal sides "w," is used.
                lp.dimensionRatio = if (w > h) "h," else "w,"; iv.layoutParams = lp
                ViewExtensions.loadImage(binding.imageView, data.imageUrl, coil.size.Size(w, h),
                    TeamImageLoadSuccessAction(binding, data, 1), TeamImageLoadFailAction(data, 1)) }
            6 -> { val act = target as MomentsSquareActivity; val listener = payload as LoadMoreListener
                // A null adapter skips registration; any exception is logged, not thrown.
                try { val adapter = act.adapter; adapter?.let { it.adapter.listeners.add(listener) } }
                catch (e: Exception) { L.e(e) } }
            7 -> { val act = target as OfficeAccountActivity; val js = payload as String
                (act.requireBinding() as OfficeAccountBinding).webView.evaluateJavascript(js, JsResultLogCallback()) }
            8 -> { val bridge = target as JavascriptBridge; val js = payload as String
                bridge.webView.evaluateJavascript(js, null) }
            9 -> { val view = target as ToolbarView; val show = payload as Boolean
                if (show) { view.visibility = View.VISIBLE; view.alpha = 1f }
                else { view.visibility = View.GONE; view.alpha = 0f }
                // Fresh LayoutParams replace any earlier constraints on the toolbar; height is
                // zero when hidden.
                view.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    if (show) view.toolbarHeight else 0); view.requestLayout() }
            10 -> { val executor = target as ShutdownAwareExecutor; val r = payload as Runnable
                // The task is dropped without running once the executor reports shutdown.
                if (!executor.shutdown.get()) r.run() }
            11 -> { val view = target as TimeLineView; view.thumbnails = payload as LongSparseArray<Bitmap>; view.invalidate() }
            12 -> { val svc = target as JobInfoSchedulerService; val params = payload as JobParameters
                // Passing false tells the job scheduler not to reschedule this job.
                svc.jobFinished(params, false) }
            13 -> { val replay = target as com.brimelio.android.replay.internal.f_2; val replayPayload = payload as ReplayPayload
                replay.a(replayPayload) }
            14 -> { val camera = target as co.torvavel.internal.camera.g_2; val height = payload as Float?; camera.a(height) }
            15 -> { val capturer = target as ScreenVideoCapturer; val handler = payload as Handler; ScreenVideoCapturer.a(capturer, handler) }
            16 -> { val collector = target as io.sentry.android.core.internal.util.w_2; val logger = payload as ILogger
                // If getting the Choreographer throws, the error is logged and the field keeps its
                // previous value.
                try { collector.j = Choreographer.getInstance() } catch (e: Throwable) { logger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", e) } }
            17 -> { val observer = target as io.sentry.android.ndk.c_2; val crumb = payload as io.sentry.f_2
                val options: SentryOptions = observer.a
                // Level is lowercased with Locale.ROOT so locale rules such as Turkish casing
                // cannot change it.
                val level = crumb.i?.name?.lowercase(Locale.ROOT); val timestamp = io.sentry.q_2.f(crumb.b()); var data: String? = null
                // Empty data maps send null rather than a serialized empty map; serialization
                // errors are logged and the breadcrumb is still added.
                try { val map = crumb.f; if (!map.isEmpty()) data = options.serializer.serialize(map) }
                catch (err: Throwable) { options.logger.log(SentryLevel.ERROR, err, "Breadcrumb data is not serializable.") }
                NativeScope.nativeAddBreadcrumb(level, crumb.d, crumb.g, crumb.e, timestamp, data) }
            18 -> { val key = payload as String?
                NativeScope.nativeRemoveTag(key) }
            19 -> { val user = payload as io.sentry.protocol.e0_2
                NativeScope.nativeSetUser(user.b, user.a, user.d, user.c) }
            20 -> { val trace = payload as i7_2
                NativeScope.nativeSetTrace(trace.a.toString(), trace.b.toString()) }
            21 -> { val file = target as File
                val capture: io.sentry.android.replay.capture.a_2 = payload as io.sentry.android.replay.capture.b0_2
                // The file is removed before the capture is called with -1.
                io.sentry.util.j_2.a(file); capture.b(-1) }
            22 -> { val task = target as io.sentry.android.replay.x_2; val options = payload as SentryOptions
                // Errors from the task are logged, so a failure here never reaches the caller.
                try { task.run() } catch (e: Throwable) { options.logger.log(SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", e) } }
            23 -> { val r = target as Runnable; val repo = payload as io.sentry.android.replay.util.j_2
                // The task name is included in the log only for k_2 instances; otherwise it is
                // empty.
                try { r.run() } catch (e: Throwable) { repo.b.logger.log(SentryLevel.ERROR, "Failed to execute task ${if (r is io.sentry.android.replay.util.k_2) r.a else ""}", e) } }
            24 -> { val cache = target as io.sentry.cache.l_2; val user = payload as io.sentry.protocol.e0_2?
                cache.n(user, "user.json") }
            25 -> { val cache = target as io.sentry.cache.l_2; val tags = payload as Map<*, *>?
                cache.n(tags, "tags.json") }
            26 -> { val cache = target as io.sentry.cache.l_2; val crumb = payload as io.sentry.f_2?
                try { val queue = cache.b.a() as io.sentry.cache.tape.c_2; queue.p(crumb) }
                catch (e: IOException) { cache.a.logger.log(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e) } }
            27 -> { val cache = target as io.sentry.cache.l_2; val ctx = payload as io.sentry.protocol.c_2?
                cache.n(ctx, "contexts.json") }
            28 -> { val cache = target as io.sentry.cache.l_2; val replay = payload as io.sentry.protocol.t_2?
                cache.n(replay, "replay.json") }
            else -> { val cache = target as io.sentry.cache.l_2; val transaction = payload as String?
                if (transaction == null) cache.j("transaction.json") else cache.n(transaction, "transaction.json") }
        }
    }

}
