/*
 * Shows a grid popup of text-selection tools next to a message view. Each entry of items must be a
 * Triple: its first two Int values feed the adapter rows, and its third is the listener that
 * ItemClickBridge calls with the second value before dismissing the menu. showIfNotEmpty leads to
 * showAtAnchor. That method binds the adapter, sizes the popup from the item count and decides
 * whether it sits above or below the anchor. It then places the popup on screen and forwards its
 * dismissal to menuHolder.
 */
package app.popup

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.MenuDismissListener
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.toolkit.text.selecttext.SelectTextMenuListener
import com.belvivia.moss.toolkit.text.selecttext.SelectTextToolAdapter
import com.belvivia.moss.toolkit.text.selecttext.SpanUtils
import orzs.faawt.ckj_20260322175801.R

/**
 * 选择文本工具菜单
 */
class TextPopupMenu(
    private  val context:Context,
    private  val msgView:View,
    val items:java.util.ArrayList<out Any>
) {
    var itemSelectListener:SelectTextMenuListener? = null
    /**
     * Gets onDismissed each time the popup window closes, but only once showAtAnchor has run and
     * set the dismiss listener.
     */
    var menuHolder:MenuDismissListener? = null

    /** The message view the menu is anchored to. */
    val anchorView: View
        get() = msgView
    /**
     * popupWidth and popupHeight are worked out again from the item count on every show.
     */
    private var popupWidth:Int = 0
    private var popupHeight:Int = 0
    // 数据
    private val listAdapter: SelectTextToolAdapter = SelectTextToolAdapter(context, ArrayList(items.map { val item = it as Triple<*, *, *>; Pair(item.first as Int, item.second as Int) })).apply {
        // Building the adapter above casts every item to a Triple with Int first and second
        // values, so any other item throws ClassCastException when the menu is created.
        this.listener = ItemClickBridge(this@TextPopupMenu)
    }
    private var  popup:View = LayoutInflater.from(context).inflate(R.layout.pop_operate, null)
    // UI
    private val rvContent:RecyclerView? = popup.findViewById(R.id.rv_content)
    /**
     * The popup is not focusable, so the window underneath keeps input focus while the menu is
     * open.
     */
    private val popupWindow:PopupWindow = PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        isOutsideTouchable = true
    }
    // 最大列数
    private val maxColumns = 4

    fun dismiss(){
        popupWindow.dismiss()
    }

    /**
     * An empty list would reach GridLayoutManager(context, 0), which rejects a span count below 1.
     */
    fun showIfNotEmpty(){
        if(items.size > 0){
            showAtAnchor()
        }
    }

    private  fun showAtAnchor(){
        rvContent?.adapter = listAdapter
        listAdapter.notifyDataSetChanged()
        //菜单项数量
        val size = items.size
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // 状态栏高度
        var statusBarHeight = SpanUtils.spanCount
        // A value of 0 means the status bar height has not been looked up yet. Once found, it is
        // cached in SpanUtils.spanCount. If the resource is missing, the local value becomes -1
        // and is not cached, so the lookup runs again on the next show.
        if (statusBarHeight == 0) {
            val resId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if(resId > 0){
                statusBarHeight = Resources.getSystem().getDimensionPixelSize(resId)
                SpanUtils.spanCount = statusBarHeight
            } else {
                statusBarHeight = -1
            }
        }
        // 获取锚点在在屏幕坐标系中的位置
        val anchorLocation = IntArray(2)
        msgView.getLocationOnScreen(anchorLocation)
        // 锚点宽高，锚点中点横坐标
        val itemWidth = msgView.width
        val itemHeight = msgView.height
        val centerX = anchorLocation[0] + itemWidth / 2
        // popup宽高
        if (size > 5) {
            popupWidth = DisplayUnits.dpToPx(308)
            popupHeight = DisplayUnits.dpToPx(145)

        } else {
            popupWidth = DisplayUnits.dpToPx(size * 52 + 16)
            popupHeight = DisplayUnits.dpToPx(84)
        }
        // popup方向
        val showUp = anchorLocation[1] > popupHeight + statusBarHeight
        // popup展示
        if (size > maxColumns){
            // 使用GridLayoutManager 设置固定列数
            rvContent?.layoutManager = GridLayoutManager(context, maxColumns)
            // With more than four items the grid has four columns and is centred on the screen: a
            // 924 px popup on a 1080 px screen gives offsetX (1080-924)/2 = 78.
            val popWidth = popupWidth
            val offsetX = (screenWidth - popWidth) / 2
            var targetY: Int
            // The popup goes above only when the anchor's top is lower than popupHeight plus the
            // status bar height. For example, a top of 600 against 252+72 = 324 puts it above.
            if (showUp) {
                // 显示在上方，PopupWindow底部与锚点顶部对齐
                targetY = anchorLocation[1] - popupHeight
            } else {
                // 尝试放置在下方
                targetY = anchorLocation[1] + itemHeight + DisplayUnits.dpToPx(8)
                val bottomY = anchorLocation[1] + msgView.height
                val limitY = screenHeight - DisplayUnits.dpToPx(164)
                // When the anchor's bottom edge is within 164 dp of the screen bottom, the popup
                // moves to three quarters of the screen height instead. On a 2400 px screen that
                // is y 1800.
                if (bottomY > limitY) {
                    // 如果下方空间不足，则显示在屏幕3/4高度处
                    targetY = screenHeight * 3 / 4
                }
            }
            // showAtLocation does nothing while the window is already showing, so it is dismissed
            // first for the new position to apply. That dismissal also fires the previously set
            // listener and reaches menuHolder.
            if (popupWindow.isShowing) {
                // 已显示则先关闭
                popupWindow.dismiss()
            }
            // 使用 showAtLocation 在屏幕精确位置显示 popupWindow
            popupWindow.showAtLocation(msgView, Gravity.NO_GRAVITY, offsetX, targetY)
            val popupPaddingTop = DisplayUnits.dpToPx(16)

        } else {
            // 使用GridLayoutManager 设置列数
            rvContent?.layoutManager = GridLayoutManager(context, size)
            val popWidth = popupWidth
            // Centres the popup on the anchor, then clamps it to the screen. With centerX 100 and
            // width 516, targetX is -158 and becomes 0. With centerX 1000 on a 1080 px screen,
            // 1000+258 exceeds 1080, so targetX becomes 1080-516 = 564.
            var targetX = centerX - popWidth / 2
            var targetY: Int
            if (targetX < 0) {
                // 如果居中后超出左边缘，则向右偏移，使其不超出左边界
                targetX = 0
            } else if (centerX + popWidth / 2 > screenWidth) {
                // 如果居中后超出右边缘，则向左偏移，使其不超出右边界
                targetX = screenWidth - popWidth
            }
            if (showUp) {
                // 显示在上方，PopupWindow底部与锚点顶部对齐
                targetY = anchorLocation[1] - popupHeight
            } else {
                // 尝试放置在下方
                targetY = anchorLocation[1] + itemHeight + DisplayUnits.dpToPx(8)
                val bottomY = anchorLocation[1] + msgView.height
                val limitY = screenHeight - DisplayUnits.dpToPx(164)
                if (bottomY > limitY) {
                    // 如果下方空间不足，则显示在屏幕3/4高度处
                    targetY = screenHeight * 3 / 4
                }
            }
            // Closes an already showing popup before showing it again.
            if (popupWindow.isShowing) {
                // 已显示则先关闭
                popupWindow.dismiss()
            }

            // 使用 showAtLocation 在屏幕精确位置显示 popupWindow
            popupWindow.showAtLocation(msgView, Gravity.NO_GRAVITY, targetX, targetY)
            val popupPaddingTop = DisplayUnits.dpToPx(16)
        }

        // Set after showing and replaced on every call, so only the latest listener forwards
        // dismissals.
        popupWindow.setOnDismissListener { menuHolder?.onDismissed() }
    }

    /**
     * ItemClickBridge calls this with the Int in the second slot of the clicked row's Triple.
     */
    interface ItemSelectListener {
        fun onItemSelected(toolType:Int)
    }

    interface DismissListener
}
