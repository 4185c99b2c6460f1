/*
 * Implements one Function1 whose behavior is picked by caseIndex; cases that use the argument cast
 * it to the type they expect, so a mismatched argument fails the cast. The working cases format a
 * byte as hex, show a ToolItem's name, bind a tool row's title and top icon, unwrap a Context or
 * View one level, or trim, lowercase and pick from strings, map entries and pairs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.databinding.RecyclerItemToolWindowBinding
import com.belvivia.moss.toolkit.text.model.ToolItem
import kotlinx.serialization.KSerializer
import java.lang.ref.WeakReference

/**
 * Lambda implementations merged into one class; [caseIndex] selects which one runs.
 */
class LambdaDispatcher(
    val caseIndex: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Two lowercase hex digits; a negative byte wraps, so -1 gives "ff" and 10 gives
                // "0a".
                val it = p0 as Byte
                "%02x".format(it)
            }
            1 -> {
                val it = p0 as ToolItem
                com.hjq.toast.Toaster.show(it.name)
                Unit
            }
            2 -> {
                val onBind = p0 as BindingAdapter.BindingViewHolder
                val model = onBind.getModel<ToolItem>()
                val binding = onBind.getBinding<RecyclerItemToolWindowBinding>()
                // title and icon are used as resource ids: title is resolved through the holder's
                // context, icon becomes the top compound drawable with none on the other sides.
                binding.root.text = onBind.context.getString(model.title)
                val top = model.icon
                binding.root.setCompoundDrawablesRelativeWithIntrinsicBounds(0, top, 0, 0)
                Unit
            }
            3 -> throw UnsupportedOperationException()
            4 -> throw UnsupportedOperationException()
            5 -> {
                Unit
            }
            6 -> {
                // A fresh empty set on each call; the argument is ignored.
                LinkedHashSet<Any?>()
            }
            7 -> throw UnsupportedOperationException()
            8 -> throw UnsupportedOperationException()
            9 -> {
                // Unwraps one ContextWrapper level and yields null for a non-wrapper Context;
                // cases 10 and 12 do the same.
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            10 -> {
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            11 -> throw UnsupportedOperationException()
            12 -> {
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            13 -> {
                // Yields the Context itself only when it is an Activity, otherwise null.
                val base = p0 as Context
                base as? Activity
            }
            14 -> throw UnsupportedOperationException()
            15 -> throw UnsupportedOperationException()
            16 -> {
                val view = p0 as View
                // Null at the top of the hierarchy or whenever the parent is not a View.
                view.parent as? View
            }
            17 -> throw UnsupportedOperationException()
            18 -> throw UnsupportedOperationException()
            19 -> {
                val it = p0 as Pair<*, *>
                it.first as String
            }
            20 -> throw UnsupportedOperationException()
            21 -> {
                true
            }
            22 -> throw UnsupportedOperationException()
            23 -> {
                p0
            }
            24 -> throw UnsupportedOperationException()
            25 -> {
                val it = p0 as String
                it.trim()
            }
            26 -> {
                val entry = p0 as Map.Entry<*, *>
                // Entry "Content-Type" to v becomes ("content-type", v); a non-String key fails
                // the cast.
                Pair((entry.key as String).lowercase(), entry.value)
            }
            27 -> {
                val it = p0 as Pair<*, *>
                it.first as CharSequence
            }
            28 -> throw UnsupportedOperationException()
            else -> {
                val it = p0 as String
                it.trim()
            }
        }
    }
}
