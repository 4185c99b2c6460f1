/*
 * Sizes the notice input from window insets: the activity adjusts the insets, the view is padded
 * by them, and the input's height becomes the screen height minus those paddings, the status bar
 * and a dp offset. Each new dispatch of insets repeats the whole calculation.
 */
package com.belvivia.moss.contact.group

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ActivityUtils

/**
 * 根据系统内边距调整公告输入框的高度与底部外边距
 */
class NoticeInsetsListener(
    val activity: GroupNoticeActivity,
    val params: ConstraintLayout.LayoutParams,
    val offset: Int,
    val bottomMargin: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = insets.getInsets(519)
        // The activity's adjusted insets, not the raw ones, drive both the padding and the height
        // below.
        val refactoredInsets = activity.applyWindowInsets(inset)
        v.setPadding(refactoredInsets.left, refactoredInsets.top, refactoredInsets.right, refactoredInsets.bottom)
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 及以上
            activity.windowManager?.currentWindowMetrics?.bounds?.height() ?: 0
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

        // 屏幕高度减去上下内边距、状态栏高度与偏移量
        val editHeight = screenHeight - refactoredInsets.top - refactoredInsets.bottom -
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    .let { if (it > 0) activity.resources.getDimensionPixelSize(it) else 0 } -
                DisplayUnits.dpToPx(this.offset)
        // Example: a 2400 px screen, insets of 100 top and 50 bottom, a 60 px status bar and an
        // offset of 90 px give 2400 - 100 - 50 - 60 - 90 = 2100.
        params.height = editHeight
        params.bottomMargin = this.bottomMargin
        // Reassigning layoutParams requests a new layout so the height and margin take effect; the
        // insets are returned unconsumed.
        activity.binding.editNotice.layoutParams = params
        return insets
    }
}
