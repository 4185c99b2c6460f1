/*
 * Shows the paged detail list for one red packet order, routed at "/red_packet_detail" and keyed
 * by the injected orderId. setupViews sets up the toolbar and refresh layout. It then starts one
 * coroutine that feeds detail data into the ErrorSpanFormatter's adapter and another for the
 * refund tip, shows loading, and requests the first page. Load-more asks the view model for the
 * page the shared counter holds. The counter is a Ref.IntRef, so the collector and loadMore read
 * the same mutable value.
 */
package com.belvivia.moss.wallet.red_packet

import base.BaseActivity2
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.wallet.red_packet.vm.PacketDetailVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.binding2.ActivityPacketDetailBinding
import app.wallet.ui.ErrorSpanFormatter
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.drake.brv.PageRefreshLayout
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

/**
 * 红包详情
 */
@RouterAnno(path = "/red_packet_detail")
class PacketDetailActivity : BaseActivity2<PacketDetailVM, ActivityPacketDetailBinding>() {
    @AttrValueAutowiredAnno
    var orderId: String? = null

    override fun createBinding(): ActivityPacketDetailBinding =
        ActivityPacketDetailBinding.inflate(layoutInflater)

    override fun createViewModel(): PacketDetailVM = viewModelForN(this, PacketDetailVM::class).value

    /**
     * Sizes the top view to the top inset and pads the list and refund tip above the bottom inset.
     * Example: a 48px bottom inset at density 2 gives totalBottomPadding 64px and list bottom
     * padding 104px. Top and bottom are returned as zero so those insets are not applied again.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        val topHeightParams = requireBinding().top.layoutParams
        topHeightParams.height = insets.top
        requireBinding().top.layoutParams = topHeightParams
        val totalBottomPadding = insets.bottom + DisplayUnits.dpToPx(8)
        requireBinding().refresh.setPadding(0, DisplayUnits.dpToPx(82), 0, totalBottomPadding + DisplayUnits.dpToPx(20))
        requireBinding().refundTip.setPadding(0, 0, 0, totalBottomPadding)
        return Insets.of(insets.left, 0, insets.right, 0)
    }

    override fun setupViews() {
        requireBinding().toolbar.setMenuImage(R.drawable.ic_back_white) {
            finish()
        }
        requireBinding().toolbar.setMenuIcon(R.drawable.ic_menu_more_white) {
            // Opens RedPacketHistoryBottomSheet over this activity's fragment manager.
            RedPacketHistoryBottomSheet.showTo(this@PacketDetailActivity.supportFragmentManager)
        }
        requireBinding().toolbar.hideDivider()
        val spanFormatter = ErrorSpanFormatter(this, requireBinding().recycler)
        requireBinding().refresh.run {
            l1 = false
            K = false
            A(true)
        }
        // 分页初始索引值
        val initialIndex = 1
        // A Ref.IntRef holder lets the coroutine and the static loadMore share one mutable page
        // number.
        val pageIndex = Ref.IntRef().apply { element = initialIndex }

        // 收到分页数据后刷新列表，并推进页码
        lifecycleScope.launch {
            loadPacketDetailData(spanFormatter.adapter, pageIndex)
        }

        lifecycleScope.launch {
            loadRefundTip()
        }

        // Loading is shown before the first request, which asks for page 1 with the injected
        // orderId.
        showLoading(true)
        requireBinding().refresh.onLoadMore {
            loadMore(this@PacketDetailActivity, pageIndex, this)
        }

        viewModel.loadRedPacket(pageIndex.element, orderId)
    }

    companion object {
        /**
         * Load-more action of the detail list: asks for the page the counter points at.
         */
        @JvmStatic
        fun loadMore(activity: PacketDetailActivity, pageIndex: Ref.IntRef, layout: PageRefreshLayout) {
            // Reads the counter without changing it, so repeated load-more calls ask for the same
            // page until something advances the counter.
            activity.viewModel.loadRedPacket(pageIndex.element, activity.orderId)
        }
    }
}
