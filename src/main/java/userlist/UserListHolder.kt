/*
 * Shows a list of Parcelable items in a vertical RecyclerView. Each item gets one padded,
 * selectable TextView that displays the item's toString. Creating the holder wires a
 * LinearLayoutManager and the adapter into the given view, and callers then supply data through
 * adapter.setItems.
 */
package userlist

import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.DisplayUnits

/**
 * Lists the entries handed to the crash screen, one selectable text row each.
 */
class UserListHolder(recyclerView: RecyclerView) {
    val adapter = UserListAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    class UserListAdapter : RecyclerView.Adapter<UserListAdapter.Row>() {
        private val items = ArrayList<Parcelable>()

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Copies list into the adapter's own storage, so later changes to the caller's list do not
         * show until setItems runs again; notifyDataSetChanged then rebinds every row.
         */
        fun setItems(list: List<Parcelable>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val text = TextView(parent.context)
            // 16 dp of padding on every side, converted to pixels by DisplayUnits.
            val padding = DisplayUnits.dpToPx(16)
            text.setPadding(padding, padding, padding, padding)
            text.setTextIsSelectable(true)
            return Row(text)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            holder.text.text = items[position].toString()
        }

        override fun getItemCount(): Int = items.size
    }
}
