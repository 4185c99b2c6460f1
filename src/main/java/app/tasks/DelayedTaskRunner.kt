package app.tasks

import androidx.work.impl.constraints.e_2
import androidx.work.impl.constraints.trackers.p_2
import androidx.work.impl.h0_2
import androidx.work.impl.model.e0_2
import androidx.work.impl.model.f0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.x_2
import androidx.work.y_2
import app.futures.CompletionSource
import app.worklog.LogTags
import co.torvavel.util.ScreenVideoCapturer
import co.torvavel.view.VideoTextureView
import io.sentry.android.replay.screenshot.k_2
import io.sentry.cache.j_2
import io.sentry.logger.f_2

/**
 * Runnable that performs one of several deferred actions on [target], selected by [which].
 */
class DelayedTaskRunner(@JvmField val target: Any, @JvmField val which: Int) : Runnable {
    override fun run() {
        when (which) {
            0 -> ScreenVideoCapturer.a(target as ScreenVideoCapturer)
            1 -> VideoTextureView.a(target as VideoTextureView)
            2 -> (target as io.sentry.android.core.internal.modules.a_2).a()
            3 -> with(target as k_2) {
                // The unlocked check skips taking the lock when the bitmap is already recycled,
                // and the check inside the lock stops two threads from both recycling it.
                if (!g.isRecycled) synchronized(g) {
                    if (!g.isRecycled)
                        g.recycle()
                }

                // Recycled only when not already recycled, so running this case again does
                // nothing.
                if (!f.value.isRecycled)
                    f.value.recycle()
            }
            4 -> (target as f_2).run { d.a(a.shutdownTimeoutMillis) }
            5 -> (target as io.sentry.metrics.f_2).run { d.a(a.shutdownTimeoutMillis) }
            6 -> with(target as CompletionSource) {
                // The completer is completed once and then cleared, so a second run of this case
                // finds null and does nothing.
                val pendingCompleter = completer
                if (pendingCompleter != null) {
                    pendingCompleter.b(null)
                    completer = null
                }
            }
            else -> with(target as ConstraintTrackingWorker) {
                // A cancelled future gets no result set, and no delegate worker is created for it.
                if (!h.isCancelled) {
                    val delegateClassName = b.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] as? String

                    val logger = y_2.e()
                    // A missing or empty delegate class name ends the work as failed, with no
                    // retry.
                    if (delegateClassName.isNullOrEmpty()) {
                        logger.c(
                            LogTags.TAG,
                            "No worker to delegate to."
                        )
                        h.h(x_2.a_2.a_3())
                        return
                    }

                    // A null from this lookup means no delegate worker could be made, so the work
                    // fails rather than retrying.
                    i = b.e.b(a, delegateClassName, e)
                    if (i == null) {
                        logger.a(
                            LogTags.TAG,
                            "No worker to delegate to."
                        )
                        h.h(x_2.a_2.a_3())
                    } else {
                        val workManagerImpl: h0_2 =
                            h0_2.a(a)
                        val dao: f0_2 = workManagerImpl.c.t()
                        val workSpec: e0_2? = dao.i(b.a.toString())
                        // With no spec stored under this work's id, constraints cannot be checked,
                        // so the work fails.
                        if (workSpec == null) {
                            h.h(x_2.a_2.a_3())
                        } else {
                            val trackers: p_2 =
                                workManagerImpl.j
                            val workConstraintsCallback = e_2(trackers, this)
                            workConstraintsCallback.d(listOf(workSpec))
                            // Unmet constraints return the retry result, not a failure, so the
                            // work can run again later.
                            if (!workConstraintsCallback.c(b.a.toString())) {
                                logger.a(
                                    LogTags.TAG,
                                    "Constraints not met for delegate $delegateClassName. Requesting retry."
                                )
                                h.h(x_2.a_2.b_2())
                            } else {
                                logger.a(
                                    LogTags.TAG,
                                    "Constraints met for delegate $delegateClassName"
                                )
                                try {
                                    val innerFuture = i!!.d()
                                    innerFuture.addListener(
                                        j_2(
                                            2,
                                            this,
                                            innerFuture
                                        ), b.c
                                    )
                                } catch (throwable: Throwable) {
                                    logger.b(
                                        LogTags.TAG,
                                        "Delegated worker $delegateClassName threw exception in startWork.",
                                        throwable
                                    )
                                    // The flag under lock decides the outcome of a startWork
                                    // throw: if it is set the work retries, otherwise it fails.
                                    synchronized(f) {
                                        if (g) {
                                            logger.a(
                                                LogTags.TAG,
                                                "Constraints were unmet, Retrying."
                                            )
                                            h.h(x_2.a_2.b_2())
                                        } else {
                                            h.h(x_2.a_2.a_3())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
