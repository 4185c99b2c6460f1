/*
 * Builds the focusable popup for the home screen's add menu. It inflates a HomeAddWindowView,
 * binds its recycler list, and fills the list with three fixed items. Each row shows an item's
 * title and icon. A tap on a row goes to a BindingDispatcher created with this popup.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ConversationListBinding
import app.wallet.ui.BindingDispatcher
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.home.model.HomeAddItem
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import android.widget.TextView
import orzs.faawt.ckj_20260322175801.R

class HomeAddPopupWindow(val activity: FragmentActivity) : PopupWindow() {

    init {
        // Focusable, so the popup receives key events such as back while it is shown.
        isFocusable = true

        val base = HomeAddWindowView(activity)
        LayoutInflater.from(activity).inflate(R.layout.layout_home_add_window_view, base)
        val baseNotNull = base
        // This must run before the contentView cast below reads binding, because the field is
        // lateinit and would throw if read first.
        base.binding = ConversationListBinding(baseNotNull, baseNotNull.findViewById(R.id.recycler_conversation_window_list))

        baseNotNull.setBackgroundResource(R.drawable.bg_home_add_window)
        contentView = baseNotNull

        // A fixed width of 148dp converted to pixels, for example 296px at density 2.0, while the
        // height follows the content.
        width = DisplayUnits.dpToPx(148)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true

        // The rows appear on screen in this order.
        val addItems = listOf(HomeAddItem.NEW_CHAT, HomeAddItem.ADD_CONTACT, HomeAddItem.SCAN)
        with((contentView as HomeAddWindowView).binding) {
            val dispatcher = BindingDispatcher(this@HomeAddPopupWindow, 16)
            recyclerConversationWindowList.linear()
            val decoration = DefaultDecoration(recyclerConversationWindowList.context)
            // Setup fails with IllegalArgumentException if the divider drawable cannot be loaded.
            decoration.setDrawable(ContextCompat.getDrawable(recyclerConversationWindowList.context, R.drawable.bg_home_add_divider)
                ?: throw IllegalArgumentException("Drawable cannot be find"))
            recyclerConversationWindowList.addItemDecoration(decoration)
            recyclerConversationWindowList.setup {
                // interface types are registered in the interface pool, others in the model pool
                if (Modifier.isInterface(HomeAddItem::class.java.modifiers)) {
                    m[typeOf<HomeAddItem>()] = HomeAddItemRenderer(2)
                } else {
                    l[typeOf<HomeAddItem>()] = HomeAddItemRendererAlt(2)
                }
                // Binds each row: the text comes from item.title and the start-side compound
                // drawable from item.icon, with the other three sides left empty.
                g = {
                    val item = getModel<HomeAddItem>()
                    val row = findView<TextView>(R.id.item_tool)
                    row.setText(item.title)
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                }
                // Only taps on the item_tool view reach the handler.
                onClick(R.id.item_tool, block = HomeAddItemClickHandler(dispatcher))
            }.N(addItems)
        }
    }
}
