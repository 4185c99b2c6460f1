/*
 * Lists red-packet history for one direction, with a page counter and a year filter. setupViews
 * builds the toolbar and starts a collector coroutine through loadDataRoutine. It then requests
 * the first page and re-requests on load-more. The menu button opens PacketDirectionFragment to
 * switch direction. Results posted under the key PacketYearFilterFragment change the year, reset
 * the page to 1 and reload. historyType comes from the intent through
 * PacketHistoryActivity_Inject, so it must be set before setupViews reads it.
 */
package com.belvivia.moss.wallet.red_packet

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.binding2.HistoryActivityBinding
import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.base.util.dp
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.belvivia.moss.wallet.red_packet.vm.PacketHistoryVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.wallet.ui.ErrorSpanFormatter
import app.viewmodel.viewModelForN

class PacketHistoryActivity : BaseActivity2<PacketHistoryVM, HistoryActivityBinding>() {

    @AttrValueAutowiredAnno
    var historyType: RedPacketHistoryType = RedPacketHistoryType.RECEIVED

    override fun createBinding(): HistoryActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_red_packet_history, null, false)
        // id tracks the view being looked up so the exception names the first missing child.
        var id = R.id.red_packet_history_recycler
        val redPacketHistory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.red_packet_history_recycler)
        if (redPacketHistory != null) {
            id = R.id.red_packet_history_refresh
            val redPacketHistoryRefresh = ViewBindings.findChildViewById<PageRefreshLayout>(view, R.id.red_packet_history_refresh)
            if (redPacketHistoryRefresh != null) {
                id = R.id.red_packet_history_toolbar
                val toolbar = ViewBindings.findChildViewById<BaseToolbar>(view, R.id.red_packet_history_toolbar)
                if (toolbar != null) {
                    id = R.id.red_packet_history_top
                    val redPacketHistoryTop = ViewBindings.findChildViewById<View>(view, R.id.red_packet_history_top)
                    if (redPacketHistoryTop != null) {
                        return HistoryActivityBinding(
                            view as ConstraintLayout,
                            redPacketHistory,
                            redPacketHistoryRefresh,
                            toolbar,
                            redPacketHistoryTop
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Only RECEIVED gets the received title; every other type shows the sent title.
        binding.toolbar.setTitle(
            if (historyType == RedPacketHistoryType.RECEIVED)
                R.string.crypto_wallet_grp_history_received_page_title
            else
                R.string.crypto_wallet_grp_history_sent_page_title
        )
        binding.toolbar.setTitleColor(R.color.white_1)
        binding.toolbar.setMenuImage(R.drawable.ic_back_white) {
            this@PacketHistoryActivity.finish()
        }
        binding.toolbar.setMenuIcon(R.drawable.ic_menu_more_white) {
            // The dialog receives the shown type under the key its injector reads, so choosing the
            // same direction there only dismisses it.
            PacketDirectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PacketDirectionFragment::currentType.name, historyType)
                }
            }.show(supportFragmentManager, "PacketDirectionFragment")
        }
        binding.toolbar.hideDivider()

        val refresh = binding.redPacketHistoryRefresh
        refresh.l1 = false
        refresh.K = false
        binding.redPacketHistoryRefresh.A(true)

        // A shared mutable counter: the result listener, loadDataRoutine and the load-more lambda
        // all read or write the same element, and a year change resets it to 1.
        val pageNo = Ref.IntRef().apply { element = 1 }

        showLoading(true)

        // requestYears starts from the current time and is captured by reference. A new year from
        // the result listener is therefore also used by later load-more calls.
        var requestYears = TimeUtils.getLastTimestampByYear(System.currentTimeMillis())
        // The listener is tied to this activity's lifecycle. Each result reads the long "year",
        // restarts from page 1 and shows the loading state before reloading.
        supportFragmentManager.setFragmentResultListener("PacketYearFilterFragment", this@PacketHistoryActivity) { requestKey: String, bundle: Bundle ->
            requestYears = bundle.getLong("year")
            pageNo.element = 1
            showLoading(true)
            viewModel.loadHistory(historyType, requestYears, pageNo.element)
        }

        val errorSpanFormatter = ErrorSpanFormatter(
            this@PacketHistoryActivity,
            binding.redPacketHistory
        )

        // Runs on the activity's lifecycle scope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            loadDataRoutine(this@PacketHistoryActivity, errorSpanFormatter, pageNo)
        }

        // First request, for page 1 and the year set above.
        viewModel.loadHistory(historyType, requestYears, pageNo.element)

        // Load-more repeats the request with the current year and page value; nothing in this
        // method increments pageNo.
        binding.redPacketHistoryRefresh.onLoadMore {
            viewModel.loadHistory(historyType, requestYears, pageNo.element)
        }
    }

    override fun createViewModel(): PacketHistoryVM {
        // The view model is scoped through providers built from this activity.
        return viewModelForN(this, PacketHistoryVM::class, PacketHistoryViewModelStoreProvider(PacketHistoryActivityProvider(this))).value
    }

    /**
     * The top inset sizes the spacer view, so a top inset of 24 px makes it 24 px tall. The bottom
     * padding is a fixed 20dp whatever the inset. Only the left and right insets are returned; top
     * and bottom are returned as 0.
     */
    override fun applyWindowInsets(loc: Insets): Insets {
        binding.redPacketHistoryTop.updateLayoutParams {
            height = loc.top
        }
        binding.redPacketHistoryRefresh.setPadding(0, 0, 0, 20.dp)

        return Insets.of(
            loc.left,
            0,
            loc.right,
            0,
        )
    }

}
