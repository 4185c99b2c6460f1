package com.belvivia.moss.wallet

import app.wallet.flow.ClaimPrivateTransferFlow
import app.wallet.flow.TransferFlow
import app.wallet.flow.WalletRepository
import com.belvivia.moss.wallet.WalletKit.all
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.waitForText
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.model.TransferReq
import com.belvivia.moss.wallet.model.WithdrawalReq
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TransactionsTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** A deposit of 5 and a withdrawal of 2 USDT; the dashboard, opened first, caches the assets. */
    private fun history(): TransactionsActivity {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "5")
        runBlocking {
            WalletRepository.withdrawal(WithdrawalReq("0x" + "1".repeat(40), "2", "r1", "USDT", "USDT", null, null)).first()
        }
        val dashboard = open(WalletDashboardActivity::class.java)
        click(dashboard, R.id.wallet_transactions)
        val next = nextStarted(dashboard)!!
        assertEquals(TransactionsActivity::class.java.name, next.component?.className)
        val list = open(TransactionsActivity::class.java, next)
        assertTrue(texts(list).toString(), idleUntil { rows(list) == 2 })
        // The withdrawal reads as money out, the deposit as money in, each with one sign.
        assertEquals(listOf("-2", "+5"), all(list.window.decorView, R.id.wallet_history_amount).map { texts(it).single() })
        return list
    }

    private fun rows(list: TransactionsActivity) = all(list.window.decorView, R.id.wallet_transaction_item).size

    /** Opens the filter sheet of [list], picks the row that reads [choice] and confirms. */
    private fun filterBy(list: TransactionsActivity, choice: String) {
        click(list, R.id.transactionsFilter)
        val sheet = WalletKit.dialogView(list)
        assertTrue(idleUntil { all(sheet, R.id.item_transaction_filter).any { texts(it).contains(choice) } })
        AppFlow.tap(all(sheet, R.id.item_transaction_filter).first { texts(it).contains(choice) })
        click(sheet, R.id.confirm)
    }

    @Test
    fun theTransactionListIsFilteredByType() {
        val list = history()
        filterBy(list, list.getString(R.string.crypto_wallet_txs_list_page_picker_tx_types_deposit))
        assertTrue(texts(list).toString(), idleUntil { rows(list) == 1 })
        assertTrue(texts(list).toString(), texts(list).any { it.contains("5") })
    }

    @Test
    fun choosingAllTokensInAOneTokenListNamesAllInTheFilterLine() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        // The list opened from the USDT screen, as that screen opens it.
        val list = open(TransactionsActivity::class.java, android.content.Intent().putExtra("currencyType", "USDT"))
        val allTokens = list.getString(R.string.crypto_wallet_txs_list_page_picker_token_all)
        filterBy(list, allTokens)
        assertEquals("$allTokens-" + list.getString(R.string.crypto_wallet_txs_list_page_picker_tx_types_all), list.binding.transactionsFilter.text.toString())
    }

    @Test
    fun theDateFilterFetchesTheTransactionsUpToTheChosenMonth() {
        val list = history()
        click(list, R.id.transactions_item_date)
        val sheet = WalletKit.dialogView(list)
        val filter = WalletKit.dialog(list) as com.belvivia.moss.wallet.transaction.TransactionDateFilterFragment
        (filter.binding as app.binding2.TransactionDateFilterBinding).wheelview.setSelectedDate(java.util.Calendar.getInstance().apply { set(2025, 0, 15) })
        click(sheet, R.id.transactionDateFilterOk)
        assertTrue(texts(list).toString(), idleUntil { rows(list) == 0 })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theListFillsTheScreenUnderItsBarAndARowShowsItsTimeOnOneLine() {
        // I pay 2 of my 5 USDT to a payee who takes it, so my List has a completed transfer, whose status is the longest text of a row.
        val (payer, payee) = KeyUtils.generateKeys() to KeyUtils.generateKeys()
        WalletKit.signIn(payer.privkey)
        server.wallet.agree(payer.pubkey)
        server.wallet.deposit(payer.pubkey, "USDT", "5")
        val order = runBlocking { TransferFlow(TransferReq(payee.pubkey, "2", "r3", "USDT"))().toList().single() }
        WalletKit.signIn(payee.privkey)
        server.wallet.agree(payee.pubkey)
        runBlocking { ClaimPrivateTransferFlow(order.transactionData!!.orderId!!).collect {} }
        WalletKit.signIn(payer.privkey)
        val dashboard = open(WalletDashboardActivity::class.java)
        click(dashboard, R.id.wallet_transactions)
        val list = open(TransactionsActivity::class.java, nextStarted(dashboard)!!)
        val completed = list.getString(R.string.crypto_wallet_cct_pcp_tx_type_content_transfer) + "-" + list.getString(R.string.crypto_wallet_txs_transfer_status_completed)
        assertTrue(texts(list).toString(), idleUntil { completed in texts(list) })
        // The bar is at the top, and the list takes the rest of the screen below the filter line.
        assertTrue(AppFlow.barAtTop(list.binding.toolbar))
        val (filter, recycler) = list.binding.transactionsFilter to list.binding.recycler
        val (filterAt, recyclerAt) = listOf(filter, recycler).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertEquals(filterAt + filter.height, recyclerAt)
        assertEquals(list.window.decorView.height, recyclerAt + recycler.height)
        // The transfer's row shows its time on one line, and the row shows whole.
        val row = all(recycler, R.id.wallet_transaction_item).first { completed in texts(it) }
        assertEquals(1, row.findViewById<android.widget.TextView>(R.id.wallet_history_time).lineCount)
        assertTrue(AppFlow.reachable(row))
    }

    @Test
    fun aTransactionOpensItsDetail() {
        val list = history()
        AppFlow.tap(all(list.window.decorView, R.id.wallet_transaction_item).first())
        val next = nextStarted(list)!!
        assertEquals(TransactionDetailActivity::class.java.name, next.component?.className)
        val detail = open(TransactionDetailActivity::class.java, next)
        // The id is among the detail's last lines, below the fold of the screen: the list is scrolled to its end, as a user would.
        val lines = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        assertTrue(texts(detail).toString(), idleUntil { lines.scrollToPosition((lines.adapter?.itemCount ?: 1) - 1); texts(detail).any { it.contains(next.getStringExtra("id")!!) } })
    }
}
