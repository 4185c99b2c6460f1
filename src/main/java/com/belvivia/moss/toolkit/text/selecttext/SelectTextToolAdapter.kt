/*
 * Adapts a list of (icon, title) resource pairs to rows inflated from item_select_text_pop. The
 * icon is set as the image view's background and the title as the row's text. Clicks go to the
 * optional listener as the row's adapter position.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.popup.ItemClickBridge
import orzs.faawt.ckj_20260322175801.R

class SelectTextToolAdapter(private val context: Context, private val items: ArrayList<Pair<Int, Int>>?) :
    RecyclerView.Adapter<SelectTextToolAdapter.ToolItemViewHolder>() {
    var listener: ItemClickBridge? = null

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ToolItemViewHolder, position: Int) {
        val (icon, title) = items!![position]

        holder.iconView.setBackgroundResource(icon)
        holder.titleView.setText(title)

        // A row click reports the row's position to the listener.
        holder.container.setOnClickListener {
            // The position is read at click time, so it follows later moves. It is
            // RecyclerView.NO_POSITION once the row has been removed.
            listener?.onClick(holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_text_pop, parent, false)

        return ToolItemViewHolder(view)
    }

    inner class ToolItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.ll_pop_item)
        val iconView: ImageView = view.findViewById(R.id.iv_pop_icon)
        val titleView: TextView = view.findViewById(R.id.tv_pop_func)
    }

    interface ItemListener {
        fun onClick(it: Any)
    }
}
