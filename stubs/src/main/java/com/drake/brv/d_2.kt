// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.listener.OnBindViewHolderListener
import com.drake.brv.listener.OnHoverAttachListener
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Adapter whose rows are models: each model class maps to a layout (typePool / interfacePool),
 * rows are inflated from that layout and bound by the onBind block.
 */
open class d_2 : RecyclerView.Adapter<d_2.a_2>() {

    /** The RecyclerView this adapter is attached to. */
    @JvmField
    var d: RecyclerView? = null

    /** Layout per model class (typePool). */
    @JvmField
    val l: MutableMap<Any, Any.(Int) -> Int> = LinkedHashMap()

    /** Layout per model interface (interfacePool). */
    @JvmField
    val m: MutableMap<Any, Any.(Int) -> Int> = LinkedHashMap()

    /** Called for each bound row (onBind). */
    @JvmField
    var g: (BindingAdapter.BindingViewHolder.() -> Any?)? = null

    /** Hover attach listener. */
    @JvmField
    var onHoverAttachListener: OnHoverAttachListener? = null

    @JvmField
    var onCreateBlock: (BindingAdapter.BindingViewHolder.(Int) -> Any?)? = null

    @JvmField
    val clickListeners = LinkedHashMap<Int, Pair<BindingAdapter.BindingViewHolder.(Int) -> Any?, Boolean>>()

    @JvmField
    val longClickListeners = LinkedHashMap<Int, BindingAdapter.BindingViewHolder.(Int) -> Any?>()

    @JvmField
    var checkedListener: ((Int, Boolean, Boolean) -> Any?)? = null

    @JvmField
    val checkedPositions = ArrayList<Int>()

    /** Called for every bound row, after the model is set and before onBind. */
    @JvmField
    val listeners: MutableList<OnBindViewHolderListener> = ArrayList()

    @JvmField
    val headerList: MutableList<Any?> = ArrayList()

    @JvmField
    var data: MutableList<Any?>? = null

    @JvmField
    var touchHelper: ItemTouchHelper? = null

    @JvmField
    var payloadBlock: (BindingAdapter.BindingViewHolder.(List<Any>) -> Any?)? = null

    @JvmField
    var lastClickTime = 0L

    /** Models, without headers. */
    val u: List<Any?>?
        get() = data

    /** Replaces the models and redraws. */
    fun N(models: List<Any?>?) {
        data = when (models) {
            null -> null
            is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (models as ArrayList<Any?>)
            else -> ArrayList(models)
        }
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    /** The model at adapter position [position] (headers first). */
    @Suppress("UNCHECKED_CAST")
    fun <M> F(position: Int): M {
        return if (position < headerList.size) {
            headerList[position] as M
        } else {
            data!![position - headerList.size] as M
        }
    }

    fun modelOrNull(position: Int): Any? {
        return if (position in headerList.indices) {
            headerList[position]
        } else {
            data?.getOrNull(position - headerList.size)
        }
    }

    /** Click listener on the views with the given ids (onClick). */
    fun J(ids: IntArray, block: BindingAdapter.BindingViewHolder.(Int) -> Any?) {
        for (id in ids) clickListeners[id] = block to false
    }

    /** Long-click listener on the views with the given ids (onLongClick). */
    fun K(ids: IntArray, block: BindingAdapter.BindingViewHolder.(Int) -> Any?) {
        for (id in ids) longClickListeners[id] = block
    }

    /** Called for each created row with its view type (onCreate). */
    var f: (BindingAdapter.BindingViewHolder.(Int) -> Any?)?
        get() = onCreateBlock
        set(value) {
            onCreateBlock = value
        }

    /** The drag/swipe helper (itemTouchHelper). */
    var p: ItemTouchHelper?
        get() = touchHelper
        set(value) {
            touchHelper = value
        }

    fun g() {
        notifyDataSetChanged()
    }

    /** The row at [position] was taken out of the models (callers remove it first). */
    fun o(position: Int) {
        notifyItemRemoved(position)
    }

    /** Row count: headers plus models. */
    fun d(): Int = itemCount

    override fun getItemCount(): Int = headerList.size + (data?.size ?: 0)

    override fun getItemViewType(position: Int): Int {
        val model: Any = F(position) ?: throw NullPointerException("Model at $position is null")
        val modelClass = model.javaClass
        for ((type, block) in l) {
            if (javaClassOf(type) == modelClass) return block(model, position)
        }
        for ((type, block) in m) {
            if (javaClassOf(type)?.isAssignableFrom(modelClass) == true) return block(model, position)
        }
        throw NoSuchElementException("Please add item model type : addType<${modelClass.name}>(R.layout.item)")
    }

    private fun javaClassOf(key: Any): Class<*>? = when (key) {
        is KType -> (key.classifier as? KClass<*>)?.javaObjectType
        is KClass<*> -> key.javaObjectType
        is Class<*> -> key
        else -> null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): a_2 {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = (this as BindingAdapter).BindingViewHolder(itemView)
        for ((id, entry) in clickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            view.setOnClickListener {
                val now = System.currentTimeMillis()
                if (entry.second || now - lastClickTime >= 500) {
                    lastClickTime = now
                    entry.first.invoke(holder, id)
                }
            }
        }
        for ((id, block) in longClickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                block.invoke(holder, id)
                true
            }
        }
        onCreateBlock?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: a_2, position: Int) {
        holder.model = F(position)
        val bindingHolder = holder as BindingAdapter.BindingViewHolder
        val rv = d
        if (rv != null) {
            for (listener in listeners) listener.onBindViewHolder(rv, this as BindingAdapter, bindingHolder, position)
        }
        g?.invoke(bindingHolder)
    }

    override fun onBindViewHolder(holder: a_2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.model = F(position)
            payloadBlock?.invoke(holder as BindingAdapter.BindingViewHolder, payloads)
        }
        onBindViewHolder(holder, position)
    }

    /** Payload block (onPayload): runs with the payloads of a partial update, before the row is bound again. */
    fun M(block: BindingAdapter.BindingViewHolder.(List<Any>) -> Any?) {
        payloadBlock = block
    }

    /** Adds [models] at [index] of the model list (addModels). */
    fun C(index: Int, models: List<Any?>?, animation: Boolean) {
        (this as BindingAdapter).addModels(models, animation, index)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        d = recyclerView
        touchHelper?.attachToRecyclerView(recyclerView)
    }

    /** Sets the models through a diff, so only changed rows are redrawn. */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val oldModels: List<Any?> = data ?: emptyList()
        val newList: List<Any?> = newModels ?: emptyList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldModels[oldItemPosition] == newList[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldModels[oldItemPosition] == newList[newItemPosition]
        }, detectMoves)
        data = when (newModels) {
            null -> null
            is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (newModels as ArrayList<Any?>)
            else -> ArrayList(newModels)
        }
        val offset = headerList.size
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(position + offset, count, payload)
        })
        commitCallback?.run()
    }

    companion object {
        /** setDifferModels(models, detectMoves): detectMoves is true when [mask] bit 1 is set, else false. */
        @JvmStatic
        fun D(adapter: d_2, models: List<Any?>?, mask: Int) {
            adapter.setDifferModels(models, mask and 2 != 0)
        }
    }

    /** A row: its view, its model and the adapter. */
    open class a_2(itemView: View, adapter: BindingAdapter) : RecyclerView.ViewHolder(itemView) {
        /** The row view (itemView). */
        @JvmField
        val a: View = itemView

        /** The adapter. */
        @JvmField
        val v: BindingAdapter = adapter

        /** The view binding, created on first use. */
        @JvmField
        var x: ViewBinding? = null

        /** Context of the row view. */
        @JvmField
        val u: Context = itemView.context

        @JvmField
        var model: Any? = null

        /** Position of this row in the layout. */
        fun u(): Int = layoutPosition

        /** The model of this row. */
        @Suppress("UNCHECKED_CAST")
        fun <M> w(): M = model as M
    }
}
