/*
 * Checks the wallet dashboard against a local stub server: a signed-in user with 7.25 USDT
 * deposited, then its back arrow, an asset row and the receive flow. dashboard() returns only
 * after both the balance and the security tip show, because the tip arriving lays the rows out
 * anew and would cancel an earlier tap. Each test then taps a control and checks the activity
 * started next, or that the dashboard finishes.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.waitForText
import com.belvivia.moss.wallet.detail.CurrencyWalletActivity
import com.belvivia.moss.wallet.payin.PayInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WalletDashboardTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun dashboard(): WalletDashboardActivity {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "7.25")
        val dashboard = open(WalletDashboardActivity::class.java)
        // The balance showing means the asset fetch has finished.
        assertTrue(texts(dashboard).toString(), waitForText(dashboard, "7.25"))
        // The profile comes last and puts the security tip on top, laying the rows out anew: a row tapped before loses its click.
        assertTrue(texts(dashboard).toString(), waitForText(dashboard, dashboard.getString(R.string.crypto_wallet_security_withdraw_onchain_notice_android)))
        return dashboard
    }

    @Test
    fun theBackArrowAtTheTopClosesTheDashboard() {
        val dashboard = dashboard()
        val back = dashboard.findViewById<android.view.View>(R.id.toolbar_back)
        AppFlow.tap(back)
        // The arrow must lie above the asset list, and the tap must finish the dashboard.
        assertTrue(back.bottom <= dashboard.findViewById<android.view.View>(R.id.wallet_recycler).top && dashboard.isFinishing)
    }

    @Test
    fun anAssetOpensItsBalanceAndHistory() {
        val dashboard = dashboard()
        click(dashboard, R.id.wallet_asset_item)
        val next = nextStarted(dashboard)!!
        assertEquals(CurrencyWalletActivity::class.java.name, next.component?.className)
        val currency = open(CurrencyWalletActivity::class.java, next)
        assertTrue(texts(currency).toString(), waitForText(currency, "USDT"))
        assertTrue(texts(currency).toString(), texts(currency).contains("7.25"))
        // A single match passes the check before; waiting for two means a second place on the
        // screen, filled later, shows the amount too.
        assertTrue(texts(currency).toString(), WalletKit.idleUntil { texts(currency).count { it.contains("7.25") } >= 2 })
    }

    @Test
    fun receiveShowsTheDepositAddressOfTheChosenChain() {
        val dashboard = dashboard()
        // The receive flow is opened only once the wallet config is cached.
        assertTrue(WalletKit.idleUntil { app.usercache.WalletConfigCache.get() != null })
        click(dashboard, R.id.wallet_charge)
        click(WalletKit.dialogView(dashboard), R.id.wallet_asset_item)
        val next = nextStarted(dashboard)!!
        assertEquals(PayInActivity::class.java.name, next.component?.className)
        val payIn = open(PayInActivity::class.java, next)
        // The pay-in screen opens on a chain picker; tapping the first chain asks for that chain's
        // address.
        click(WalletKit.dialogView(payIn), R.id.wallet_chain_item)
        // The address must read as 0x followed by 40 lowercase hex digits.
        assertTrue(texts(payIn).toString(), WalletKit.idleUntil { texts(payIn).any { it.matches(Regex("0x[0-9a-f]{40}")) } })
    }
}
