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
    /**
     * The branch is chosen by the caseIndex fixed at construction, and p0 is cast to whatever that
     * branch expects, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Formats one byte as two lowercase hex digits. A negative byte still gives two
                // digits because Byte formatting uses the unsigned value, so -1 gives "ff".
                val it = p0 as Byte
                "%02x".format(it)
            }
            1 -> {
                val it = p0 as ToolItem
                com.hjq.toast.p_2.d(it.name)
                Unit
            }
            2 -> {
                val onBind = p0 as BindingAdapter.BindingViewHolder
                val model = onBind.getModel<ToolItem>()
                val binding = onBind.getBinding<RecyclerItemToolWindowBinding>()
                binding.root.text = onBind.context.getString(model.title)
                val top = model.icon
                binding.root.setCompoundDrawablesRelativeWithIntrinsicBounds(0, top, 0, 0)
                Unit
            }
            3 -> {
                androidx.camera.lifecycle.l_2.b
            }
            4 -> {
                // Forward the value to every registered observer while holding the lock
                synchronized(androidx.compose.runtime.snapshots.z_2.c) {
                    // The list is indexed rather than iterated, and the loop runs inside the same
                    // lock, so no observer can be added or removed midway through.
                    val observers = androidx.compose.runtime.snapshots.z_2.i as List<*>
                    for (index in 0 until observers.size) {
                        @Suppress("UNCHECKED_CAST")
                        (observers[index] as (Any?) -> Any?).invoke(p0)
                    }
                }
                Unit
            }
            5 -> {
                Unit
            }
            6 -> {
                LinkedHashSet<Any?>()
            }
            7 -> {
                val state = p0 as androidx.core.telecom.d_2
                state.b == 1
            }
            8 -> {
                val state = p0 as androidx.core.telecom.d_2
                state.b == 1
            }
            9 -> {
                // This unwraps a single layer only. A Context that is not a ContextWrapper yields
                // null, which ends a walk up the wrapper chain.
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            10 -> {
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            11 -> {
                androidx.navigation.v0_2()
            }
            12 -> {
                val base = p0 as Context
                (base as? ContextWrapper)?.baseContext
            }
            13 -> {
                val base = p0 as Context
                // Gives null for any Context that is not an Activity, so a caller walking the
                // chain can stop at the first Activity it finds.
                base as? Activity
            }
            14 -> {
                val destination = p0 as androidx.navigation.j1_2
                destination.c
            }
            15 -> {
                val destination = p0 as androidx.navigation.j1_2
                if (destination is androidx.navigation.o1_2) {
                    destination.j(destination.g.c)
                } else {
                    null
                }
            }
            16 -> {
                val view = p0 as View
                view.parent as? View
            }
            17 -> {
                val view = p0 as View
                // The tag may hold the controller directly or inside a WeakReference. A cleared
                // reference, a missing tag or any other type all give null.
                when (val tag = view.getTag(orzs.faawt.ckj_20260322175801.R.id_2.nav_controller_view_tag)) {
                    is WeakReference<*> -> tag.get() as androidx.navigation.q0_2?
                    is androidx.navigation.q0_2 -> tag
                    else -> null
                }
            }
            18 -> {
                androidx.navigation.fragment.p_2.a_2()
            }
            19 -> {
                val it = p0 as Pair<*, *>
                it.first as String
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val argSerializers = p0 as List<KSerializer<Any?>>
                // Only the first serializer in the list is used, and an empty list throws
                // NoSuchElementException.
                androidx.savedstate.serialization.serializers.r_2(argSerializers.first())
            }
            21 -> {
                true
            }
            22 -> {
                val existing = p0 as y6.b_2
                y6.e_2.r.c(existing.b)
            }
            23 -> {
                p0
            }
            24 -> {
                val it = p0 as String
                aws.smithy.kotlin.runtime.auth.awssigning.z_2.b.g(" ", it).trim().toString()
            }
            25 -> {
                val it = p0 as String
                it.trim()
            }
            26 -> {
                val entry = p0 as Map.Entry<*, *>
                // Keys are lowercased so that keys differing only in case compare as equal; the
                // values pass through unchanged.
                Pair((entry.key as String).lowercase(), entry.value)
            }
            27 -> {
                val it = p0 as Pair<*, *>
                it.first as CharSequence
            }
            28 -> {
                val it = p0 as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val values = (it.second as Iterable<*>).joinToString(
                    ",",
                    transform = SOURCE_LAMBDA_DISPATCHER(24) as (Any?) -> CharSequence
                )
                (it.first as String) + ":" + values
            }
            else -> {
                // Any caseIndex without its own branch falls through to here and treats p0 as a
                // String to be trimmed.
                val it = p0 as String
                it.trim()
            }
        }
    }
}
