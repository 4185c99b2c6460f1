/*
 * Robolectric tests that drive the wallet dashboard's "more" menu and the screens it opens,
 * against a local server on port 18080. Most tests go through more(), which does these steps in
 * order: sign a user in, record their agreement on the server, optionally create a beneficiary
 * account, build the dashboard, open its toolbar popup, and tap the row whose text matches the
 * title string. more() returns the dashboard together with the intent it started. Tests then open
 * that intent's activity, act on it with click or tap, and use idleUntil to poll the current user
 * or the server until the expected change appears. The shown field keeps the dashboard's
 * controller so a test can move it through its lifecycle while another screen is in front.
 */
package com.belvivia.moss.wallet

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.wallet.flow.CreateWalletAccountFlow
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import com.belvivia.moss.wallet.settings.account.AccountActivity
import com.belvivia.moss.wallet.settings.account.BeneficiaryAccountActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.waitForText
import com.belvivia.moss.wallet.settings.PreferencesActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/** The dashboard's "more" menu: preferences and the signed agreements. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WalletMoreTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server on the same
     * fixed port; stop() after each test must free that port before the next instance starts.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** The dashboard [more] opened. */
    private lateinit var shown: org.robolectric.android.controller.ActivityController<WalletDashboardActivity>

    /** Opens the dashboard's more menu and picks the row titled [title]. */
    private fun more(title: Int, beneficiary: String? = null): Pair<WalletDashboardActivity, android.content.Intent> {
        // The value signIn returns keys the user's wallet records on the server, as the agree call
        // and later contact lookups show.
        val me = WalletKit.signIn()
        // The agreement is on the server before any wallet screen is built.
        server.wallet.agree(me)
        if (beneficiary != null) {
            // The flow is invoked and collected to a list. single() fails the test unless exactly
            // one value is emitted, so the beneficiary exists on the server before the dashboard
            // loads.
            runBlocking { CreateWalletAccountFlow(WalletAccountCreateReq("Cold storage", "address", contactAddress = beneficiary))().toList().single() }
        }
        // setup() runs the activity through create, start and resume. The controller is kept in
        // shown so a test can pause, stop and restart the same dashboard later.
        shown = org.robolectric.Robolectric.buildActivity(WalletDashboardActivity::class.java).setup()
        val dashboard = shown.get()
        AppFlow.tap(dashboard.findViewById(R.id.toolbar_menu_img))
        // The menu tap shows a PopupWindow, which Robolectric's application shadow reports as the
        // latest popup; the !! fails the test if no popup was shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val rows = popup.contentView as android.view.ViewGroup
        // Each direct child of the popup is cast to TextView. first{} throws when no row's text
        // equals the string for title, so a renamed menu item fails here.
        AppFlow.tap((0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == dashboard.getString(title) })
        // The intent the dashboard started for the picked row; the !! fails when the tap started
        // nothing.
        return dashboard to nextStarted(dashboard)!!
    }

    @Test
    fun hidingZeroBalancesIsKeptForTheUser() {
        val (_, next) = more(com.belvivia.moss.wallet.model.MoreItem.PREFERENCES.title)
        assertEquals(PreferencesActivity::class.java.name, next.component?.className)
        val preferences = open(PreferencesActivity::class.java, next)
        assertTrue(AppFlow.barAtTop(preferences.findViewById(R.id.preferencesToolbar)))
        click(preferences.findViewById(R.id.preferencesHideZero), R.id.common_item_switch)
        // idleUntil polls the condition and returns whether it became true, so the assertion fails
        // if the switch never reaches the stored user.
        assertTrue(idleUntil { UserManager.getCurrentUser()?.isWalletHideZero == true })
        // The screen reports RESULT_OK so its caller knows a preference changed.
        assertEquals(Activity.RESULT_OK, shadowOf(preferences).resultCode)
    }

    @Test
    fun theSignedAgreementsAreListed() {
        val (_, next) = more(com.belvivia.moss.wallet.model.MoreItem.SERVICE_AGREEMENT.title)
        assertEquals(UserAgreementActivity::class.java.name, next.component?.className)
        // The extra is read with a default of false, so this fails unless the dashboard sets it to
        // true.
        assertTrue(next.getBooleanExtra("isShowSignedAgreements", false))
        val screen = open(UserAgreementActivity::class.java, next)
        // The screen's texts are the failure message, which shows what was on screen when the
        // title did not appear.
        assertTrue(texts(screen).toString(), waitForText(screen, "Wallet service agreement"))
    }

    @Test
    fun aBeneficiaryAccountIsRenamed() {
        // The beneficiary address is "0x" plus 40 hex characters (20 copies of "cd"). It is
        // created before the dashboard opens, so the list has exactly one row to click.
        val (dashboard, next) = more(com.belvivia.moss.wallet.model.MoreItem.BENEFICIARY_ACCOUNT.title, "0x" + "cd".repeat(20))
        assertEquals(BeneficiaryAccountActivity::class.java.name, next.component?.className)
        val list = open(BeneficiaryAccountActivity::class.java, next)
        click(list, R.id.beneficiary_account_item)
        val edit = nextStarted(list)!!
        assertEquals(AccountActivity::class.java.name, edit.component?.className)
        val account = open(AccountActivity::class.java, edit)
        assertTrue(AppFlow.barAtTop(account.findViewById(R.id.addAccountToolbar)))
        account.findViewById<EditText>(R.id.addAccountNicknameInput).setText("Savings")
        click(account, R.id.addAccountSave)
        val me = UserManager.getCurrentUser()!!.pubkey
        // Each contact's nickname is turned to text with any surrounding quotes trimmed. Comparing
        // with a one-item list also proves the save renamed the existing contact and added no
        // second one.
        assertTrue(idleUntil { server.wallet.contacts(me).map { it["contactNickname"].toString().trim('"') } == listOf("Savings") })
        // The dashboard's toString is only the failure message; the check is that the editor
        // finishes after the save.
        assertTrue(dashboard.toString(), idleUntil { account.isFinishing })
    }

    @Test
    fun theAddRecipientSheetKeptOverARotationStillOpensTheEditor() {
        server.wallet.agree(WalletKit.signIn())
        // The beneficiary list is built directly, without the dashboard or its menu.
        val controller = org.robolectric.Robolectric.buildActivity(BeneficiaryAccountActivity::class.java).setup()
        // AccountActivityLambda is built with the activity and 5 and then invoked with null; the
        // test then expects it to have put a MoreActionSheet in the fragment manager.
        com.belvivia.moss.wallet.settings.account.AccountActivityLambda(controller.get(), 5)(null)
        // Returns the only MoreActionSheet among the activity's fragments, or null when there are
        // none or more than one.
        val sheet = { a: BeneficiaryAccountActivity -> a.supportFragmentManager.fragments.filterIsInstance<walletmore.MoreActionSheet>().singleOrNull() }
        assertTrue(idleUntil { sheet(controller.get())?.view != null })
        // The screen is recreated, as on a rotation, with the sheet open; the sheet comes back and its address row opens the editor
        val list = controller.recreate().get()
        assertTrue(idleUntil { sheet(list)?.view != null })
        // Child index 1 depends on the sheet's layout order; reordering its rows breaks this tap.
        AppFlow.tap((sheet(list)!!.view as android.view.ViewGroup).getChildAt(1))
        val edit = nextStarted(list)!!
        assertEquals(AccountActivity::class.java.name, edit.component?.className)
        // args_type is read with a default of 0, so 2 must be set explicitly by the sheet's row.
        assertEquals(2, edit.getIntExtra("args_type", 0))
    }

    @Test
    fun aContactPickedForANewRecipientFillsInTheirKey() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        // Bob's profile is published on the server and he is saved as a friend, so the contact
        // picker has him to list.
        val bob = com.belvivia.moss.contact.ContactsKit.saveFriend("Bob", friend = com.belvivia.moss.contact.ContactsKit.publishProfile(server, "Bob"))
        // The editor opens from createIntent(1, ...) without the dashboard.
        val account = open(AccountActivity::class.java, AccountActivity.createIntent(1, RuntimeEnvironment.getApplication()))
        // Save on the empty form stores no recipient and keeps the form open.
        click(account, R.id.addAccountSave)
        // The limit of 1_000 bounds this wait, because the expected outcome is that neither
        // condition ever holds.
        assertFalse(idleUntil(1_000) { account.isFinishing || server.wallet.contacts(me).isNotEmpty() })
        click(account, R.id.addAccountContact)
        // The contact button starts an activity for result; pick keeps that request so its result
        // can be handed back below.
        val pick = com.belvivia.moss.AppFlow.waitFor { shadowOf(account).nextStartedActivityForResult }!!
        val picker = open(com.belvivia.moss.contact.select.SelectContactActivity::class.java, pick.intent)
        // Bob's row may show his name or his short key, so either text matches.
        val names = listOf("Bob", com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils.pubkeyShortKey(bob.pubkey))
        // The row is searched again on each call because the picker's list fills after it opens.
        val bobRow = { WalletKit.all(picker.window.decorView, R.id.contact_item).firstOrNull { row -> texts(row).any { it in names } } }
        assertTrue(texts(picker).toString(), idleUntil { bobRow() != null })
        AppFlow.tap(bobRow()!!)
        assertTrue(idleUntil { picker.isFinishing })
        // The picker's result code and intent are delivered to the account screen for pick's
        // request, as if the picker had returned.
        shadowOf(account).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The field is expected to hold Bob's hex key converted to npub form.
        val npub = com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils.hexToNpub(bob.pubkey)
        val input = account.findViewById<EditText>(R.id.accountTypeAddInput)
        assertTrue(input.text.toString(), idleUntil { input.text.toString() == npub })
        // The found account shows with its delete icon, which takes the contact back off.
        val delete = account.findViewById<ImageView>(R.id.beneficiary_account_item_delete)
        // The drawable is checked only after the wait, once the delete icon is shown.
        assertTrue(texts(account).toString(), idleUntil { delete.isShown } && delete.drawable != null)
        AppFlow.tap(delete)
        // After the delete, the account detail is hidden and the key field is empty again.
        assertTrue(!account.binding.accountDetail.isShown && input.text.isEmpty())
    }

    @Test
    fun aBaseCurrencyPickedInThePreferencesIsKept() {
        val (dashboard, next) = more(com.belvivia.moss.wallet.model.MoreItem.PREFERENCES.title)
        // The dashboard is paused and stopped, as when another screen covers it, so the restart
        // below runs its return path.
        shown.pause().stop()
        val preferences = open(PreferencesActivity::class.java, next)
        click(preferences, R.id.preferencesCurrency)
        // "Euro" shows only once the currency row's tap has opened the currency list.
        assertTrue(texts(preferences).toString(), waitForText(preferences, "Euro"))
        assertFalse("the currency and hide-zero rows give way to the list", preferences.findViewById<android.view.View>(R.id.preferencesHideZero).isShown)
        // first{} throws if no currency row's text contains "Euro".
        AppFlow.tap(WalletKit.all(preferences.window.decorView, R.id.item_currency_name).first { texts(it).contains("Euro") })
        // The pick is kept on the current user as the symbol EUR.
        assertTrue(idleUntil { UserManager.getCurrentUser()?.walletSymbol == "EUR" })
        assertEquals(Activity.RESULT_OK, shadowOf(preferences).resultCode)
        // back on the dashboard, the total is written in euros
        shown.restart().resume()
        assertTrue(texts(dashboard).toString(), waitForText(dashboard, "≈€"))
    }
}
