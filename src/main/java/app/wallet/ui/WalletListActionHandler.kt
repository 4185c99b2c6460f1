/*
 * Dispatches list setup and click callbacks on the actionId fixed at construction, all acting
 * through the host activity. Action 2 configures a BindingAdapter: it maps four model types to row
 * layouts and wires date-row and transaction-row clicks to new handlers with actions 3 and 4.
 * Actions 0 and 3 show a filter fragment seeded with the clicked row's year or date, action 1
 * routes to a red packet detail page, and any other id opens a transaction detail activity. The
 * argument parameter is never read.
 */
package app.wallet.ui

import android.os.Bundle
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.red_packet.PacketYearFilterFragment
import com.belvivia.moss.wallet.transaction.TransactionDateFilterFragment
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.xiaojinzi.component.impl.Router
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * 钱包列表的 setup 与点击回调，按 actionId 区分
 */
class WalletListActionHandler(val host: BaseActivity2<*, *>, val actionId: Int) :
    (Any?, Any?) -> Unit {
    /**
     * The receiver is cast without a check, so it must be a BindingAdapter for id 2 and a
     * BindingViewHolder for every other id; a mismatch throws ClassCastException.
     */
    override fun invoke(receiver: Any?, argument: Any?) {
        when (actionId) {
            // Uses the clicked row's RedPacketHistoryYear to open the year filter under a fixed
            // fragment tag.
            0 -> {
                with(receiver as BindingAdapter.BindingViewHolder) {
                    val item = getModel<RedPacketHistoryYear>()
                    val frag = PacketYearFilterFragment()
                    frag.arguments = Bundle().apply { putLong("year", item.year) }
                    frag.show(host.supportFragmentManager, "PacketYearFilterFragment")
                }
            }
            1 -> {
                with(receiver as BindingAdapter.BindingViewHolder) {
                    val item = getModel<RedPacketUser>()
                    // Only rows flagged as history navigate; for any other user row the click does
                    // nothing.
                    if (item.isHistory) {
                        Router.with(host)
                            .host("wallet")
                            .path("/red_packet_detail")
                            .putString("orderId", item.orderId)
                            .forward()

                    }
                }
            }
            // Each model type is put into interfacePool when its class is an interface and into
            // typePool otherwise, decided at runtime from the class modifiers.
            2 -> {
                with(receiver as BindingAdapter) {
                    if (Modifier.isInterface(TransactionDate::class.java.modifiers)) {
                        interfacePool[typeOf<TransactionDate>()] = { R.layout.recycler_transactions_item_date_filter }
                    } else {
                        typePool[typeOf<TransactionDate>()] = { R.layout.recycler_transactions_item_date_filter }
                    }
                    if (Modifier.isInterface(TransactionItemData::class.java.modifiers)) {
                        interfacePool[typeOf<TransactionItemData>()] = { R.layout.recycler_item_wallet_transaction }
                    } else {
                        typePool[typeOf<TransactionItemData>()] = { R.layout.recycler_item_wallet_transaction }
                    }
                    if (Modifier.isInterface(EmptyItem::class.java.modifiers)) {
                        interfacePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_empty_state }
                    } else {
                        typePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_empty_state }
                    }
                    // StatusErrorItem reuses the empty-state layout registered for EmptyItem, so
                    // error and empty rows render with the same layout.
                    if (Modifier.isInterface(StatusErrorItem::class.java.modifiers)) {
                        interfacePool[typeOf<StatusErrorItem>()] = { R.layout.recycler_item_empty_state }
                    } else {
                        typePool[typeOf<StatusErrorItem>()] = { R.layout.recycler_item_empty_state }
                    }
                    g = RecyclerBindDispatcher(15)
                    // Each click id gets its own handler on the same host: date-row clicks run
                    // case 3, and transaction-row clicks fall into the else branch with id 4.
                    onClick(R.id.transactions_item_date, block = WalletListActionHandler(host, 3))
                    onClick(R.id.wallet_transaction_item, block = WalletListActionHandler(host, 4))
                }
            }
            3 -> {
                with(receiver as BindingAdapter.BindingViewHolder) {
                    val item = getModel<TransactionDate>()
                    val frag = TransactionDateFilterFragment()
                    frag.arguments = Bundle().apply { putLong("date", item.date) }
                    frag.show(host.supportFragmentManager, "TransactionDateFilterFragment")
                }
            }
            else -> {
                // Reached for id 4 and for any id not matched above, including negative ids or ids
                // above 4.
                with(receiver as BindingAdapter.BindingViewHolder) {
                    val item = getModel<TransactionItemData>()
                    val orderId = item.orderId
                    // A null orderId makes the click a no-op.
                    if (orderId != null) {
                        host.startActivity(
                            TransactionDetailActivity.navigator(
                                host,
                                orderId,
                                "type_transaction_list",
                            ),
                        )
                    }
                }
            }
        }
    }
}
