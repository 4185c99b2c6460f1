/*
 * Collects the contact list view model's state flow. Each state is passed to a
 * ContactListSuccessCollector, which shares the fragment's model list, the layout listener holder
 * and rvHeight.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.contact.vm.ContactListVM
import kotlin.jvm.internal.Ref
import android.view.ViewTreeObserver

/**
 * Suspends for as long as the flow is collected. The cast throws if the view model is not a
 * ContactListVM.
 */
internal suspend fun collectContactList(
    fragment: ContactListFragment,
    modelList: ArrayList<Any?>,
    popupLayoutListener: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    rvHeight: Int
) {
    (fragment.viewModel as ContactListVM).stateFlow.collect(
        ContactListSuccessCollector(rvHeight, fragment, modelList, popupLayoutListener)
    )
}
