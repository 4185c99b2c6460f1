/*
 * One function object with two roles, picked by mode. With mode 0 it configures a BindingAdapter
 * for the language RecyclerView: it registers SelectWrapper<Language> items and passes the
 * language_item id, together with a mode 1 copy of itself, to the adapter. With mode 1 it takes a
 * view holder and a position, marks only the matching language as selected across list, and
 * records the chosen value in selectedRef. Both copies share one list and one Ref, so a choice
 * made in mode 1 is visible to whoever holds the first instance.
 */
package com.belvivia.moss.my.settings

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.sdk.util.Language
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import orzs.faawt.ckj_20260322175801.R

class LanguageListSetup(
    private val list: ArrayList<SelectWrapper<Language>>,
    private val selectedRef: Ref.ObjectRef<String>,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // The arguments are untyped, and a wrong pairing makes these casts throw: mode 0
                // expects the adapter and its RecyclerView, any other mode a view holder and an
                // Int.
                val setup = p1 as BindingAdapter
                val view = p2 as RecyclerView
                // interface item types and class item types are registered in separate pools
                if (Modifier.isInterface(SelectWrapper::class.java.modifiers)) {
                    // typeOf keeps the Language type argument, so the key is
                    // SelectWrapper<Language> rather than a raw SelectWrapper.
                    setup.m[typeOf<SelectWrapper<Language>>()] = LanguageItemLayoutFactory()
                } else {
                    setup.l[typeOf<SelectWrapper<Language>>()] = LanguageItemBinder()
                }
                setup.g = HomeAdapterActions(13)
                // The nested instance gets mode 1, so it runs the else branch against the same
                // list and selectedRef.
                setup.J(
                    intArrayOf(R.id.language_item), LanguageListSetup(
                        list = list,
                        selectedRef = selectedRef,
                        mode = 1
                    )
                )
            }

            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val position = p2 as Int
                val wrapper = holder.w() as SelectWrapper<*>
                // An element's isSelected becomes true only when its language value equals the
                // wrapper's. For values en, fr and de with fr taken from the holder, only fr ends
                // up selected. selectedRef ends up holding that value whenever list is non-empty,
                // and stays unchanged when list is empty.
                for (item in list) {
                    selectedRef.element =
                        (wrapper.data as Language).value
                    item.isSelected =
                        (item.data as Language).value == (wrapper.data as Language).value
                }
                holder.v.g()
            }
        }

    }
}
