package androidx.databinding

import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.getStr
import com.drake.brv.d_2
import com.hjq.toast.Toaster

/** Small helpers shared by many screens: list rows, labels and debug notices. */
object UiHelpers {

    /** Shows a database failure in debug builds, after [prefix]. */
    @JvmStatic
    fun showError(throwable: Throwable, prefix: StringBuilder) {
        Toaster.show(prefix.append(throwable.message).toString())
    }

    /** The layout of a list row: the same [layout] for every position. */
    @JvmStatic
    fun rowLayout(position: Int, model: Any, name: String, layout: Int): Int {
        return layout
    }

    /** The model bound to a clicked row. */
    @JvmStatic
    fun clickedModel(position: Int, holder: d_2.a_2, name: String): Any? {
        return holder.w<Any?>()
    }

    /** A bracketed label such as "[Draft]": [open], the string [resId], then [close]. */
    @JvmStatic
    fun bracketedLabel(close: Char, resId: Int, open: StringBuilder): String {
        return open.append(getStr(resId)).append(close).toString()
    }

    /** Adds the "no results" row, with the message [resId] (0 for none). */
    @JvmStatic
    fun addEmptyItem(resId: Int, list: MutableList<*>) {
        (list as MutableList<Any>).add(EmptyItem(resId))
    }
}
