/*
 * Routes square-screen UI callbacks to activity actions, with the branch fixed by the index given
 * at construction. Each instance therefore serves one kind of event and casts its parameter to
 * that event's type. Indices 0 to 6 cover back, compose, interaction sheet, send comment, refresh,
 * load-more and input-bar offset. Any other index is treated as a keyboard-height change. That
 * branch scrolls the reply target above the keyboard, enlarging the list's bottom padding when
 * needed and keeping the original padding in MomentsUtil.unsetIndex until the keyboard closes.
 */
package com.belvivia.moss.moments.ui.moments.square

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsModeFragment
import com.belvivia.moss.moments.ui.moments.interactive.InteractiveBottomSheet
import com.belvivia.moss.moments.util.CreateMomentsDraftStore
import com.belvivia.moss.moments.util.MomentsUtil
import com.xiaojinzi.component.impl.Router

/**
 * 广场事件处理函数
 * @param activity MomentsSquareActivity实例
 * @param index 用于区分不同的事件
 */
class SquareEventHandler(
    private val activity: MomentsSquareActivity,
    private val index: Int
) : Function1<Any, Unit> {

    /**
     * A parameter of the wrong type for the index throws ClassCastException at the cast, even in
     * branches that never use the value.
     */
    override fun invoke(param: Any) {
        when (index) {
            0 -> {
                // 处理返回按钮点击
                val view = param as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // 处理跳转到编辑动态按钮点击
                val view = param as View
                // 跳转到编辑动态页面
                if (CreateMomentsDraftStore.load().getOrNull(0) == null) {
                    // With no draft at position 0, the mode picker opens with zero selected items
                    // and the square origin; otherwise the create route opens directly.
                    CreateMomentsModeFragment().apply {
                        val bundle = Bundle()
                        val selectedSize = 0
                        bundle.putInt("selectedSize", selectedSize)
                        bundle.putString("from", "from_square")
                        arguments = bundle
                    }.show(activity.supportFragmentManager, "CreateMomentsModeFragment")
                } else {
                    Router.with(activity).host("moments").path("/create")
                        .forward()
                }
            }
            2 -> {
                // 处理互动按钮点击
                val view = param as View
                // 弹出底部菜单
                val bottomSheet = InteractiveBottomSheet()
                bottomSheet.show(
                    activity.supportFragmentManager,
                    "InteractiveBottomSheetFragment"
                )
            }
            3 -> {
                // 处理评论发送点击
                val view = param as View
                activity.sendComment()
            }
            4 -> {
                // 处理刷新监听
                val refreshLayout = param as PageRefreshLayout
                // Refresh reloads only when hasMore is false, and it sets firstLoad before calling
                // loadSquareList(true).
                if (!activity.hasMore) {
                    activity.firstLoad = true
                    activity.loadSquareList(true)
                }
            }
            5 -> {
                // 处理加载更多监听
                val refreshLayout = param as PageRefreshLayout
                // Load-more also acts only when hasMore is false: with firstLoad set it calls
                // loadSquareList(false), otherwise it calls q(true) on the refresh layout.
                if (!activity.hasMore) {
                    if (activity.firstLoad) {
                        activity.loadSquareList(false)
                    } else {
                        activity.binding.refreshLayout.q(true)
                    }
                }
            }
            6 -> {
                // 处理滑动监听
                val translationY = param as Float
                activity.binding.flMomentsInput.setTranslationY(translationY)
            }
            else -> {
                // 处理键盘监听
                val keyBoardHeight = param as Int
                // A positive height means the keyboard is shown; zero or less hides the input bar
                // and restores the padding.
                if (keyBoardHeight > 0) {
                    val targetView: View? = activity.replyTargetView
                    if (targetView != null) {
                        val recyclerView: RecyclerView = activity.binding.rvMoments
                        // The input bar is counted with the keyboard: an 800 px keyboard and a 120
                        // px bar cover the bottom 920 px.
                        val headerHeight: Int = activity.binding.flMomentsInput.getHeight()
                        // 键盘高度加上HeaderView高度 = 键盘实际高度
                        val realKeyboardHeight: Int = keyBoardHeight + headerHeight
                        var replyViewBottom: Int =
                            targetView.getTop() + targetView.getHeight()
                        val location = IntArray(2)
                        recyclerView.getLocationOnScreen(location)
                        // Adds the list's on-screen y, treating the target's top as relative to
                        // the list, so its bottom can be compared with the screen height.
                        replyViewBottom += location[1]
                        val screenHeight: Int =
                            recyclerView.getResources().getDisplayMetrics().heightPixels
                        val visibleBottom: Int = screenHeight - realKeyboardHeight
                        // Example: a 2400 px screen minus 920 leaves a visible bottom of 1480; a
                        // target ending at 1700 gives a distance of 220 and a scroll up of 220. A
                        // negative distance scrolls the list the other way.
                        val distance: Int = replyViewBottom - visibleBottom
                        if (distance != 0) {
                            // 计算 RecyclerView 是否可以滚动更多内容
                            val scrollRange: Int = recyclerView.computeVerticalScrollRange()
                            val scrollExtent: Int = recyclerView.computeVerticalScrollExtent()
                            val scrollOffset: Int = recyclerView.computeVerticalScrollOffset()
                            // 可滚动的最大距离 = scrollRange - scrollExtent - scrollOffset
                            val maxScrollableDistance: Int =
                                scrollRange - scrollExtent - scrollOffset

                            // 如果需要滚动的距离大于 RecyclerView 可滚动的最大距离，说明有 item 被键盘遮挡
                            if (distance > maxScrollableDistance) {
                                // 通过调整内边距来修复，使 RecyclerView 可以滚动到想要的位置
                                // 计算需要增加的内边距 = 需要滚动的距离 - 可滚动的最大距离
                                val paddingIncrease: Int = distance - maxScrollableDistance
                                // 应用新的内边距，确保 RecyclerView 可以滚动到想要的位置
                                if (paddingIncrease > 0) {
                                    // 保存原始的内边距（如果尚未保存）
                                    if (MomentsUtil.unsetIndex == -1) {
                                        // The value -1 means no original padding is saved. The
                                        // first adjustment stores the real padding, so repeated
                                        // keyboard events add to the original padding and not to
                                        // padding that was already enlarged.
                                        MomentsUtil.unsetIndex = recyclerView.getPaddingBottom()
                                    }
                                    val newPaddingBottom: Int =
                                        MomentsUtil.unsetIndex + paddingIncrease
                                    // While the keyboard stays open, padding only grows. For
                                    // example, an original 16 plus 200 needed gives 216, and a
                                    // later smaller need leaves 216.
                                    if (recyclerView.getPaddingBottom() < newPaddingBottom) {
                                        // Clipping is turned off so that items can draw into the
                                        // added padding area.
                                        recyclerView.setClipToPadding(false)
                                        recyclerView.setPadding(
                                            recyclerView.getPaddingLeft(),
                                            recyclerView.getPaddingTop(),
                                            recyclerView.getPaddingRight(),
                                            newPaddingBottom
                                        )
                                    }
                                }
                            }
                            recyclerView.smoothScrollBy(0, distance)
                        }
                    }
                } else {
                    // The input bar is hidden whenever the keyboard closes, even when there is no
                    // reply target.
                    ViewUtils.makeInvisible(activity.binding.flMomentsInput)
                    val recyclerView: RecyclerView = activity.binding.rvMoments
                    // 恢复原始的内边距
                    if (MomentsUtil.unsetIndex >= 0) {
                        recyclerView.setPadding(
                            recyclerView.getPaddingLeft(),
                            recyclerView.getPaddingTop(),
                            recyclerView.getPaddingRight(),
                            MomentsUtil.unsetIndex
                        )
                        MomentsUtil.unsetIndex = -1
                    }
                }
            }
        }
    }
}
