package com.belvivia.moss.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.repo.GroupKeyRepo
import app.repo.GroupKeySaveTask
import app.repo.GroupMemberRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import org.robolectric.Shadows.shadowOf

/** Shared steps of the wallet tests: a signed-in user, waiting on the main looper, the texts a screen shows. */
object WalletKit {

    fun signIn(privkey: String = KeyUtils.generateKeys().privkey): String =
        AppFlow.signIn(Keys(KeyUtils.derivePubkey(privkey), privkey)).pubkey

    /** Runs the main looper, its clock kept in step, until [done] holds (or [timeoutMs] passes); returns whether it held. */
    fun idleUntil(timeoutMs: Long = 8_000, done: () -> Boolean): Boolean = AppFlow.until(timeoutMs, 10, clock = true, condition = done)

    fun texts(view: View): List<String> = AppFlow.texts(view)

    fun texts(activity: Activity): List<String> = AppFlow.texts(activity)

    /** Waits until [activity] shows a text containing [part]. */
    fun waitForText(activity: Activity, part: String, timeoutMs: Long = 8_000): Boolean =
        idleUntil(timeoutMs) { texts(activity).any { it.contains(part) } }

    /** The next activity [from] started, waited for. */
    fun nextStarted(from: Activity? = null, timeoutMs: Long = 8_000): Intent? = AppFlow.awaitStarted(from, timeoutMs, 10, clock = true)

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = AppFlow.open(type, intent).also { shadowOf(Looper.getMainLooper()).idle() }

    /** The root view of the dialog [activity] shows last, waited for. */
    fun dialogView(activity: FragmentActivity): View {
        check(idleUntil { dialog(activity)?.dialog?.window != null }) { "no dialog in ${activity.javaClass.simpleName}" }
        return dialog(activity)!!.dialog!!.window!!.decorView
    }

    /** Waits for a shown view with [id] under [root] and taps it where it shows, scrolled into sight as a user would where it lies below the fold. */
    fun click(root: View, id: Int) {
        check(idleUntil { all(root, id).isNotEmpty() }) { "no view ${root.resources.getResourceName(id)} in ${texts(root)}" }
        AppFlow.tapScrolled(all(root, id).first())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [digits] on the PIN keypad of [activity]. */
    fun typePin(activity: Activity, digits: String) {
        check(idleUntil { all(activity.window.decorView, orzs.faawt.ckj_20260322175801.R.id.item_pin_code).size >= 10 }) { "no keypad in ${texts(activity)}" }
        for (digit in digits) {
            AppFlow.tap(all(activity.window.decorView, orzs.faawt.ckj_20260322175801.R.id.item_pin_code).first { texts(it) == listOf(digit.toString()) })
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Taps the positive button of the alert [activity] shows last. */
    fun confirmAlert(activity: FragmentActivity) {
        check(idleUntil { (dialog(activity)?.dialog as? androidx.appcompat.app.AlertDialog)?.isShowing == true }) { "no alert" }
        AppFlow.tap((dialog(activity)!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun dialog(activity: FragmentActivity): DialogFragment? = AppFlow.dialog(activity)

    /** Every shown view with [id] under [root], also inside lists. */
    fun all(root: View, id: Int): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is ViewGroup -> listOfNotNull(root.takeIf { it.id == id }) + (0 until root.childCount).flatMap { all(root.getChildAt(it), id) }
        else -> listOfNotNull(root.takeIf { it.id == id })
    }

    /** Waits for a shown view with [id] in [activity] and taps it. */
    fun click(activity: Activity, id: Int) = click(activity.window.decorView, id)

    /** A group of three whose key this account holds; returns (group id, group key pubkey). */
    fun group(): Pair<String, String> {
        val key = KeyUtils.generateKeys()
        val groupId = KeyUtils.generateKeys().pubkey
        GroupKeySaveTask(GroupKeyRepo, GroupKey().apply { id = groupId; pubkey = key.pubkey; privkey = key.privkey; genkeyVer = 1 }, 0).invoke()
        for (member in listOf(UserManager.getCurrentUser()!!.pubkey, KeyUtils.generateKeys().pubkey, KeyUtils.generateKeys().pubkey)) {
            GroupMemberRepo.upsertMember(GroupMember().apply { id = groupId; pubkey = member }, null)
        }
        return groupId to key.pubkey
    }
}
