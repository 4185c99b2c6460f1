/*
 * Turns each interactions-list UI state into updates on the activity's refresh view and the list
 * adapter. Default and Loading states do nothing.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import app.moments.DividerBinder
import app.moments.binding.MomentsInteractiveBinding
import com.drake.brv.d_2
import com.belvivia.moss.moments.model.InteractiveMoreItem
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class InteractiveStateCollector(
    val activity: MomentsInteractiveActivity,
    val binding: DividerBinder
) : FlowCollector<UiState<List<MomentsInteractiveItem>>> {

    override suspend fun emit(value: UiState<List<MomentsInteractiveItem>>) {
        when (value) {
            is UiState.Default -> {}
            is UiState.Error -> {
                // An Error only calls q(true) on the refresh view and leaves the list unchanged.
                activity.getBinding().refresh.q(true)
            }
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // A Success whose data is null is ignored, so neither the refresh view nor the
                // adapter is touched.
                val data = value.data ?: return
                // The list is typed as Any so that the more-entry, which is not a moment, can
                // follow the fetched items.
                val list = mutableListOf<Any>()
                list.addAll(data)

                // A full page of 20 items means more may follow
                if(data.size == 20){
                    activity.getBinding().refresh.q(true)
                }else{
                    // For example, 12 items with isAll false give 13 entries, the last being the
                    // more-entry. 20 items never get one.
                    if(!activity.isAll)
                        list.add(InteractiveMoreItem(R.string.moments_interactions_list_all_view_title))

                    // Every page shorter than 20 items calls r() instead of q(true), whatever
                    // isAll is.
                    activity.getBinding().refresh.r()
                }
                // Hands the new items to the list adapter
                d_2.D(binding.adapter, list, 6)
            }
        }
    }

}
