/*
 * Applies each successful contact state to the fragment. It rebuilds the shared model list and
 * fills or hides the index bar from the IndexHover rows. It also installs a new one-shot layout
 * listener that sizes the bar. The list and the listener holder belong to the caller and are
 * reused on every emission. Loading, Error and Default states change nothing.
 */
package com.belvivia.moss.contact

import android.view.ViewTreeObserver
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ContactListSuccessCollector<T>(
    private val rvHeight: Int, private val fragment: ContactListFragment, private val modelList: ArrayList<Any?>,
    private val popupLayoutListener: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val data = value as UiState<List<Any?>>
        when(data) {
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // Null data counts as an empty list. That clears the contacts and hides the index
                // bar.
                val rows = data.data.orEmpty()
                modelList.clear()
                val marks = rows.filterIsInstance<IndexHover>().map {
                    it.index
                }.let {
                    ArrayList(it)
                }
                if (marks.isEmpty()) {
                    ViewUtils.hide(fragment.binding.indexBar)
                } else {
                    fragment.binding.indexBar.marks = marks
                    ViewUtils.show(fragment.binding.indexBar)
                }
                // A listener from an earlier emission that has not fired yet is removed first.
                // This keeps at most one sizing listener registered.
                popupLayoutListener.element?.let {
                    fragment.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                // The new listener is given this emission's marks, so the bar height follows the
                // current number of sections.
                popupLayoutListener.element = ContactPopupLayoutListener(rvHeight, fragment, marks, popupLayoutListener)
                fragment.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(popupLayoutListener.element)
                modelList.addAll(rows)
                // The adapter receives the same ArrayList instance on every emission.
                fragment.adapter?.models = modelList
            }
            is UiState.Error -> {

            }
            UiState.Default -> {

            }
        }
    }
}
