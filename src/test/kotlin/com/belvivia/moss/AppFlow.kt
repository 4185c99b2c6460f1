package com.belvivia.moss

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.repo.ContactRepo
import app.repo.UserMetadataRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.drake.brv.BindingAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the job tests: the start-up provider, a signed-in user, waiting on the main looper, screens and their texts. */
object AppFlow {

    /** Runs the start-up provider the manifest declares (it sets up WorkManager), as the system does at start. */
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "orzs.faawt.ckj_20260322175801.androidx-startup")
    }

    /** Signs the account of [keys] in as the app does; [setUp] runs on the user before the login. */
    fun signIn(keys: Keys = KeyUtils.generateKeys(), setUp: User.() -> Unit = {}): User =
        User(keys.pubkey, keys.privkey).apply(setUp).also {
            // The tests share one process and sign in without signing out, which on a device clears the relay listeners:
            // an earlier test's account's listeners would take this account's messages with that account's keys.
            NostrListenerHub.listeners.clear()
            UserManager.login(it)
        }

    /** A new account saved as a friend under [name], as the app saves one (profile metadata, then the contact). */
    fun addFriend(name: String): Keys {
        val friend = KeyUtils.generateKeys()
        UserMetadataRepo.saveAsync(UserMetadata().apply { pubkey = friend.pubkey; this.name = name; createdAt = 1 })
        waitFor { UserMetadataRepo.findByPubkey(friend.pubkey) }
        ContactRepo.saveContact(Contact().apply { pubkey = friend.pubkey; type = "friend"; nameLatin = name })
        waitFor { ContactRepo.queryContact(friend.pubkey) }
        return friend
    }

    /**
     * Idles the main looper until [value] gives non-null, for at most [timeoutMs]; null if it never did.
     * Every [tickMs] of real time it runs what is due, or with [clock] moves the looper's clock on by [tickMs] too.
     */
    fun <T> waitFor(timeoutMs: Long = 10_000, tickMs: Long = 20, clock: Boolean = false, value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMs)) else shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) return null
            Thread.sleep(tickMs)
        }
    }

    /** [waitFor] a [condition]: whether it came to hold. */
    fun until(timeoutMs: Long = 10_000, tickMs: Long = 20, clock: Boolean = false, condition: () -> Boolean): Boolean =
        waitFor(timeoutMs, tickMs, clock) { condition().takeIf { it } } != null

    /** The next screen [from] (or else the app) starts, waited for; null after [timeoutMs]. */
    fun awaitStarted(from: Activity? = null, timeoutMs: Long = 10_000, tickMs: Long = 20, clock: Boolean = false): Intent? =
        waitFor(timeoutMs, tickMs, clock) { (if (from != null) shadowOf(from) else shadowOf(RuntimeEnvironment.getApplication())).nextStartedActivity }

    /** Builds, starts and shows the screen of class [type], from [intent] if given. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, (intent ?: Intent()).setClassName(RuntimeEnvironment.getApplication(), type.name)).setup().get()

    /** The texts [view] and the views under it show, in order; blank ones only with [blanks]. */
    fun texts(view: View, blanks: Boolean = false): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && (blanks || view.text.isNotBlank()) -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), blanks) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The models of a list's adapter. */
    fun rows(list: RecyclerView): List<Any?> = (list.adapter as BindingAdapter).models.orEmpty()

    /** Measures and lays [view] out at [width] x [height] pixels. */
    fun layOut(view: View, width: Int = 1080, height: Int = 1920) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /** Lays [view] out at the screen's size, as its window is shown. */
    fun layOutOnScreen(view: View) = view.resources.displayMetrics.let { layOut(view, it.widthPixels, it.heightPixels) }

    /** The view on top at window point ([x], [y]) under [view]; a group with no background of its own that takes no taps lets what lies under it show. */
    fun drawnAt(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).firstNotNullOfOrNull { drawnAt(view.getChildAt(it), x, y) }?.let { return it }
        return view.takeIf { it !is ViewGroup || it.background != null || it.isClickable }
    }

    /** Whether [view] lies whole on its window as laid out, with a size, and no other view drawn over its centre or corners. */
    fun reachable(view: View): Boolean {
        val root = view.rootView
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        val (right, bottom) = x + view.width - 1 to y + view.height - 1
        return view.isShown && view.width > 0 && view.height > 0 && x >= 0 && y >= 0 && right < root.width && bottom < root.height &&
            listOf((x + right) / 2 to (y + bottom) / 2, x to y, right to y, x to bottom, right to bottom)
                .all { (px, py) -> generateSequence(drawnAt(root, px, py)) { it.parent as? View }.contains(view) }
    }

    /**
     * Lays [view]'s window out at the screen's size and taps the centre of [view] there (or the point [across] its width, as
     * a fraction): the view on top at that spot takes it. Fails when [view] is not [reachable] there.
     */
    fun tap(view: View, across: Float = 0.5f) {
        layOutOnScreen(view.rootView)
        val screen = view.resources.displayMetrics
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        check(reachable(view)) {
            "$view at ${at.toList()} on ${screen.widthPixels}x${screen.heightPixels}: off the screen or under another view"
        }
        val x = at[0] + view.width * across
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [view] where it shows, its page or list first scrolled until it shows whole, as a user swipes where it lies below the fold. */
    fun tapScrolled(view: View) {
        layOutOnScreen(view.rootView)
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        tap(view)
    }

    /** Whether [bar], its window laid out at the screen's size, is shown at the window's top, or right under the status-bar [spacer] where the screen sizes one. */
    fun barAtTop(bar: View, spacer: View? = null): Boolean = layOutOnScreen(bar.rootView)
        .let { bar.isShown && IntArray(2).also(bar::getLocationInWindow)[1] == (spacer?.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height } ?: 0) }

    /** The dialog [activity] shows last. */
    fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
}
