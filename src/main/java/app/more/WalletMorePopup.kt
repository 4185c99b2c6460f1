/*
 * Builds a dropdown popup whose content is a vertical list of four text rows, one per MoreItem,
 * each showing the item's title with its icon on the start side. A row click builds a
 * BindingDispatcher from this popup and the value 14 and invokes it with that row's item.
 */
package app.more

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.wallet.ui.BindingDispatcher
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.wallet.model.MoreItem

/**
 * The wallet dashboard's "more" menu: security, preferences, beneficiary accounts and service
 * agreements. A chosen item is handled by [BindingDispatcher]; preferences are opened through
 * [launcher] so the dashboard hears when they change.
 */
class WalletMorePopup(
    val context: Context,
    val launcher: ActivityResultLauncher<Intent>,
) : PopupWindow(context) {

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // 12 dp in pixels, reused for the icon spacing and the vertical padding, and doubled to 24
        // dp for the horizontal padding.
        val padding = DisplayUnits.dpToPx(12)
        for (item in listOf(MoreItem.SECURITY, MoreItem.PREFERENCES, MoreItem.BENEFICIARY_ACCOUNT, MoreItem.SERVICE_AGREEMENT)) {
            val row = TextView(context)
            row.setText(item.title)
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            row.compoundDrawablePadding = padding
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding * 2, padding, padding * 2, padding)
            row.setOnClickListener { BindingDispatcher(this, 14).invoke(item) }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable with outside touches on lets a tap outside or the back key dismiss the
        // popup; on older Android versions PopupWindow also needs the background drawable set
        // below to react to outside touches.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
    }

    fun show(anchor: View) {
        // Gravity.END aligns the popup's end edge with the anchor's end edge, with no extra
        // offset.
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
