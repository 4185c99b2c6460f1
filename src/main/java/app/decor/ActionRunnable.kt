package app.decor

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.camera.core.impl.u0_2
import androidx.camera.core.impl.w0_2
import androidx.compose.material.ripple.c0_2
import androidx.compose.ui.platform.c6_2
import androidx.compose.ui.platform.d6_2
import androidx.emoji2.emojipicker.EmojiView
import androidx.lifecycle.Lifecycle

import co.torvavel.model.customtrack.CustomVideoSourceYUV420

import com.belvivia.moss.base.util.show
import com.google.common.util.concurrent.e2_2
import com.google.firebase.installations.FirebaseInstallations
import refreshconstant.RefreshState

import kotlin.collections.z0_2

import app.preconditions.Preconditions
import app.binding2.Auth2FVerifyBinding
import app.moments.binding.ActivityCreateMomentsBinding
import app.ui.binding.HomeFragmentBinding
import app.search.binding.SearchBinding
import app.utils.focusShowInput

// High bit of every byte in a group of hash map metadata
private const val GROUP_MASK = -0x7f7f7f7f7f7f7f80L

/**
 * Runs one of several unrelated deferred actions picked by kind, so a single Runnable type can be
 * posted for each. The target must be of the type its kind casts to, or run throws
 * ClassCastException. Any kind above 27 falls through to the video frame case.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as com.belvivia.moss.base.widget.CopyView).run {
                setImageResource(defaultIcon)
            }
            1 -> (target as w0_2.c_2).a()
            2 -> (target as w0_2.b_2).a()
            3 -> (target as e2_2<*>).cancel(true)
            4 -> {
                val runnable = target as Runnable
                // Priority is raised on the calling thread before the wrapped runnable runs and is
                // not restored afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO)
                runnable.run()
            }
            5 -> (target as androidx.concurrent.futures.b_2.a_2).b(null)
            6 -> (target as androidx.camera.core.processing.concurrent.g_2).run {
                f = true
                c()
            }
            7 -> (target as androidx.camera.core.processing.concurrent.j_2).run {
                d?.values?.forEach { c ->
                    c.c()
                }
            }
            8 -> c0_2.a(target as c0_2)
            9 -> (target as androidx.compose.ui.contentcapture.a_2).run {
                val enabled = c()
                val previousNodes = n
                val view = a
                if (enabled) {
                    view.a(true)
                    m(view.semanticsOwner.a(), o)
                    k(view.semanticsOwner.a(), o)
                    // Walks the occupied slots of the current node map and reports changed text
                    val currentNodes = b()
                    val keys = currentNodes.b
                    val metadata = currentNodes.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group is skipped only when every metadata byte has its high bit
                            // set, meaning no slot in the group is occupied. An occupied slot
                            // stores a byte below 0x80.
                            if (((slots.inv() shl 7) and slots and GROUP_MASK) != GROUP_MASK) {
                                // Every group but the last is scanned in full. For the last group,
                                // (group - lastGroup).inv() ushr 31 is 1, giving 7 slots; for
                                // earlier groups the difference is negative, its inverse is
                                // non-negative and the shift yields 0, giving 8.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only the low byte is tested; the shift by 8 below moves the
                                    // next slot's byte into place.
                                    if ((slots and 0xffL) < 0x80L) {
                                        // Key index is group * 8 + slot, so group 2 slot 3 reads
                                        // key 19.
                                        val key = keys[(group shl 3) + slot]
                                        val previous = previousNodes.b(key)
                                        val node = currentNodes.b(key)?.a
                                            ?: Preconditions.throwIllegalStateNotNull("no value for specified key")
                                        val id = node.g
                                        val config = node.d
                                        val props = config.a
                                        // A node absent from the previous snapshot reports its
                                        // current text unconditionally, including the string
                                        // "null" when it has no text.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val textKey = androidx.compose.ui.semantics.a0_2.u
                                                if (entry.key == textKey) {
                                                    val list = props[textKey] as List<*>?
                                                    val text = (
                                                        if (list != null) z0_2.E(list) as androidx.compose.ui.text.f_2? else null
                                                        ).toString()
                                                    // The session is only used from API 29 on; below
                                                    // that no text is reported.
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val session = this.c
                                                        if (session != null) {
                                                            session.c(
                                                                session.a(id)
                                                                    ?: Preconditions.throwIllegalStateNotNull("Invalid content capture ID"),
                                                                text,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val textKey = androidx.compose.ui.semantics.a0_2.u
                                                if (entry.key == textKey) {
                                                    val oldList = previous.a.a[textKey] as List<*>?
                                                    val oldText =
                                                        if (oldList != null) z0_2.E(oldList) as androidx.compose.ui.text.f_2? else null
                                                    val newList = props[textKey] as List<*>?
                                                    val newText =
                                                        if (newList != null) z0_2.E(newList) as androidx.compose.ui.text.f_2? else null
                                                    // Text is reported only when it differs from the
                                                    // previous snapshot, so unchanged nodes send
                                                    // nothing.
                                                    if (oldText != newText) {
                                                        val text = newText.toString()
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            val session = this.c
                                                            if (session != null) {
                                                                session.c(
                                                                    session.a(id)
                                                                        ?: Preconditions.throwIllegalStateNotNull("Invalid content capture ID"),
                                                                    text,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // A short group can only be the last one, so the walk ends there.
                                if (count != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                    // The previous map is cleared only after the comparison, since the loop above
                    // reads from it.
                    previousNodes.c()
                    // Stores a copy of every current node for the next comparison
                    val latestNodes = b()
                    val latestKeys = latestNodes.b
                    val latestValues = latestNodes.c
                    val latestMetadata = latestNodes.a
                    val lastLatestGroup = latestMetadata.size - 2
                    if (lastLatestGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            // Same occupancy test and slot count as the comparison walk above.
                            if (((slots.inv() shl 7) and slots and GROUP_MASK) != GROUP_MASK) {
                                val count = 8 - ((group - lastLatestGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 0x80L) {
                                        val index = (group shl 3) + slot
                                        val key = latestKeys[index]
                                        val info = latestValues[index] as d6_2
                                        // The map is rebuilt from scratch so that nodes removed
                                        // from the tree drop out of the next comparison.
                                        previousNodes.h(key, c6_2(info.a, b()))
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) break
                            }
                            if (group == lastLatestGroup) break
                            group++
                        }
                    }
                    // Root snapshot and the flag are reset only when capture is enabled; otherwise
                    // both keep their earlier values.
                    o = c6_2(view.semanticsOwner.a(), b())
                    p = false
                }
            }
            10 -> (target as ImageView).sendAccessibilityEvent(128)
            11 -> (target as EmojiView).sendAccessibilityEvent(128)
            12 -> (target as androidx.lifecycle.ProcessLifecycleOwner).run {
                val dispatcher = f

                // Pause is sent only when the counter b is zero, and stop only when a is also zero
                // and the pause flag c has been set, so stop never precedes pause.
                if (b == 0) {
                    c = true
                    dispatcher.f(Lifecycle.Event.ON_PAUSE)
                }
                if (a == 0 && c) {
                    dispatcher.f(Lifecycle.Event.ON_STOP)
                    d = true
                }
            }
            13 -> (target as androidx.media3.exoplayer.analytics.w_2).run {
                val eventTime = b()
                k(
                    eventTime,
                    1028,
                    androidx.media3.exoplayer.analytics.c_2(eventTime, 2),
                )
                f.d()
            }
            // Only decrements the counter; nothing is checked for going negative.
            14 -> (target as androidx.media3.exoplayer.video.k_2).run { o-- }
            15 -> (target as androidx.work.CoroutineWorker).run {
                // Acts only if the future f is already cancelled.
                if (f.isCancelled) {
                    e.d(null)
                }
            }
            16 -> (target as com.drake.brv.d_2).run {
                d?.S()
            }
            17 -> (target as com.drake.brv.PageRefreshLayout).run {
                // Loading is started only from the idle state, so repeated posts do not restart a
                // refresh in progress.
                if (state == RefreshState.None) {
                    y(RefreshState.Loading)
                    c(this)
                }
            }
            18 -> (target as com.belvivia.moss.contact.select.SelectContactActivity).run {
                refresh()
            }
            19 -> (target as com.belvivia.moss.home.HomeFragment).run {
                val view = (getBinding() as HomeFragmentBinding).textStickyHolder
                // Shown only if not already visible, avoiding a repeated show call.
                if (view.visibility != View.VISIBLE) {
                    (getBinding() as HomeFragmentBinding).textStickyHolder.show()
                }
            }
            20 -> (target as com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity).run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                (getBinding() as ActivityCreateMomentsBinding).run {
                    // Focus is requested before showSoftInput, since the input method attaches to
                    // the focused view.
                    editContent.requestFocus()
                    imm.showSoftInput(editContent, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            21 -> (target as com.belvivia.moss.search.SearchActivity).run {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                (getBinding() as SearchBinding).run {

                    editSearch.requestFocus()

                    imm.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            22 -> (target as com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity).run {
                (getBinding() as Auth2FVerifyBinding).editCode.focusShowInput(window)
            }
            23 -> (target as com.google.android.datatransport.runtime.scheduling.jobscheduling.k_2).run {
                d.l(u0_2(this, 26))
            }
            24 -> (target as com.google.android.material.carousel.CarouselLayoutManager).n1()
            25 -> FirebaseInstallations.d(target as FirebaseInstallations)
            26 -> (target as com.brimelio.android.replay.internal.c_2).run {
                c.invoke()
            }
            27 -> {
                target as com.brimelio.android.surveys.a_2
                // Waits 750 ms and then always throws, so this runnable never completes normally.
                Thread.sleep(750)
                throw NullPointerException()
            }
            28 -> (target as com.scwang.smart.refresh.layout.SmartRefreshLayout).run {
                val listener = l0
                // Without a listener the layout completes the load itself with a 2000 ms delay.
                if (listener != null)
                    listener.c(this@run)
                else {
                    p(2000, true, false)
                }
            }
            else -> CustomVideoSourceYUV420.a(target as co.torvavel.model.customtrack.CustomVideoSourceYUV420.Frame)
        }
    }
}
