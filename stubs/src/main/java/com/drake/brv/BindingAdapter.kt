// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/** RecyclerView adapter configured by blocks: types, click listeners, onCreate/onBind. */
open class BindingAdapter : d_2() {

    val rv: RecyclerView?
        get() = d

    var models: List<Any?>?
        get() = data
        set(value) = N(value)

    val mutable: ArrayList<Any?>
        get() = data as ArrayList<Any?>

    val typePool: MutableMap<Any, Any.(Int) -> Int>
        get() = l

    val interfacePool: MutableMap<Any, Any.(Int) -> Int>
        get() = m

    val headers: List<Any?>
        get() = headerList

    var itemTouchHelper: ItemTouchHelper?
        get() = touchHelper
        set(value) {
            touchHelper = value
            d?.let { value?.attachToRecyclerView(it) }
        }

    inline fun <reified M> addType(layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            m[typeOf<M>()] = { layout }
        } else {
            l[typeOf<M>()] = { layout }
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            m[typeOf<M>()] = block as Any.(Int) -> Int
        } else {
            l[typeOf<M>()] = block as Any.(Int) -> Int
        }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Any?) {
        onCreateBlock = block
    }

    fun onBind(block: BindingViewHolder.() -> Any?) {
        g = block
    }

    fun onClick(id: Int, vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        clickListeners[id] = block to false
        for (i in ids) clickListeners[i] = block to false
    }

    fun onClick(ids: IntArray, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in ids) clickListeners[i] = block to false
    }

    fun onFastClick(id: Int, vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        clickListeners[id] = block to true
        for (i in ids) clickListeners[i] = block to true
    }

    fun onFastClick(ids: IntArray, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in ids) clickListeners[i] = block to true
    }

    fun onLongClick(id: Int, vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        longClickListeners[id] = block
        for (i in ids) longClickListeners[i] = block
    }

    fun onLongClick(ids: IntArray, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in ids) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Any?) {
        checkedListener = block
    }

    fun <M> getModel(position: Int): M = F(position)

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? = modelOrNull(position) as? M

    /** Adds models at [index] of the model list (-1: at the end). */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        // This stub ignores animation and always notifies only the inserted range, while BRV
        // redraws the whole list when animation is false.
        if (models.isNullOrEmpty()) return
        val list = data
        if (list == null) {
            N(models)
            return
        }
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, models)
        notifyItemRangeInserted(headerList.size + at, models.size)
    }

    /** Adds a header row before the models (index -1: after the other headers). */
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > headerList.size) headerList.size else index
        headerList.add(at, model)
        notifyItemInserted(at)
    }

    /** Removes all header rows. */
    fun clearHeader(animation: Boolean = false) {
        val count = headerList.size
        if (count == 0) return
        headerList.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Checks (or unchecks) every model row and tells the onChecked listener. */
    fun checkedAll(checked: Boolean = true) {
        val count = data?.size ?: 0
        for (i in 0 until count) {
            val position = headerList.size + i
            val isChecked = checkedPositions.contains(position)
            if (isChecked == checked) continue
            if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
            checkedListener?.invoke(position, checked, checked && checkedPositions.size == count)
        }
    }

    companion object {
        /** See [d_2.D]. */
        @JvmStatic
        fun D(adapter: d_2, models: List<Any?>?, mask: Int) = d_2.D(adapter, models, mask)
    }

    /** A row of a [BindingAdapter]. */
    open inner class BindingViewHolder(itemView: View) : a_2(itemView, this@BindingAdapter) {
        val context: Context = itemView.context

        val adapter: BindingAdapter = this@BindingAdapter

        /** The view binding of this row, once created. */
        var viewBinding: ViewBinding?
            get() = x
            set(value) {
                x = value
            }

        val _data: Any?
            get() = model

        val modelPosition: Int
            get() = layoutPosition - headerList.size

        fun <M> getModel(): M = w()

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = model as? M

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = x
            if (cached is B) return cached
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            x = binding
            return binding
        }
    }
}
