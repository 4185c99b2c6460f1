/*
 * Robolectric tests for the wallet services hub and the service agreement screen, each against a
 * local server on port 18080 that every test instance starts and stop() shuts down afterwards.
 * Each test signs a user in, may seed the server with an agreement, a finance ad or a deposit, and
 * then opens WalletServiceActivity or UserAgreementActivity. It then checks the intent started,
 * the dialog shown, the activity result, or the server's record of the agreement.
 */
package com.belvivia.moss.wallet

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.belvivia.moss.AppFlow
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.wallet.settings.auth.UserAgreementActivity
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WalletServiceTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun theWalletEntryOfTheServicesHubAsksANewUserToAgreeFirst() {
        // The user has no agreement on the server, so the hub's wallet entry must ask first.
        WalletKit.signIn()
        val hub = open(WalletServiceActivity::class.java)
        assertTrue(AppFlow.barAtTop(hub.findViewById(R.id.wallet_service_toolbar)))
        assertTrue(AppFlow.texts(hub.findViewById(R.id.wallet)).contains(hub.getString(R.string.crypto_wallet_homepage_wallet_title)))
        AppFlow.tap(hub.findViewById(R.id.wallet))
        // Polls until the hub shows a dialog fragment.
        assertTrue(idleUntil { WalletKit.dialog(hub) != null })
        // The cast fails the test if the fragment's dialog is not an AlertDialog.
        val alert = WalletKit.dialog(hub)!!.dialog as AlertDialog
        AppFlow.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE))
        val next = nextStarted(hub)!!
        assertEquals(UserAgreementActivity::class.java.name, next.component?.className)
        // isUpdate is read with a default of true, so this passes only when the extra is set to
        // false.
        assertEquals(false, next.getBooleanExtra("isUpdate", true))
    }

    @Test
    fun aFinanceAdOfTheHubOpensItsOffer() {
        WalletKit.signIn()
        // The ad is on the server before the hub opens, so it is in the list the hub loads.
        server.wallet.financeAds.add(buildJsonObject {
            put("discoverId", "d1"); put("title", "Earn 5% on USDT"); put("method", "web"); put("url", "https://example.com/earn")
        })
        val hub = open(WalletServiceActivity::class.java)
        assertTrue(AppFlow.texts(hub).toString(), WalletKit.waitForText(hub, "Earn 5% on USDT"))
        WalletKit.click(hub, R.id.item_discover_ad)
        // The check is that the ad's tap shows a FinanceAdFragment as the hub's dialog.
        assertTrue(idleUntil { WalletKit.dialog(hub) is financead.FinanceAdFragment })
    }

    @Test
    fun agreeingToTheServiceAgreementActivatesTheWallet() {
        val me = WalletKit.signIn()
        val screen = open(UserAgreementActivity::class.java)
        assertTrue(AppFlow.texts(screen).toString(), WalletKit.waitForText(screen, "Wallet service agreement"))
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.walletAgreementPositive).text.isNotBlank())
        // The checkbox is ticked before the positive button is tapped.
        AppFlow.tap(screen.findViewById(R.id.walletAgreeCheckbox))
        AppFlow.tap(screen.findViewById(R.id.walletAgreementPositive))
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The server, not only the screen, must have recorded the agreement.
        assertTrue(server.wallet.agreed(me))
    }

    @Test
    fun anAgreedUserOpensTheDashboardWithTheBalance() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        // Depositing 12.5 USDT gives the dashboard a balance text the test can look for.
        server.wallet.deposit(me, "USDT", "12.5")
        val hub = open(WalletServiceActivity::class.java)
        // The route is forwarded from the hub, so the hub's shadow records the intent that
        // follows.
        Router.with(hub).hostAndPath("wallet/dashboard").forward()
        val next = nextStarted(hub)!!
        assertEquals(WalletDashboardActivity::class.java.name, next.component?.className)
        val dashboard = open(WalletDashboardActivity::class.java, next)
        assertTrue(AppFlow.texts(dashboard).toString(), WalletKit.waitForText(dashboard, "12.5"))
    }
}
