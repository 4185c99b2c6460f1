/*
 * Applies AccountListVM's UiState events to SelectAccountActivity's list. A non-empty success
 * shows the list, hides the empty state and gives the items to the adapter. An empty success calls
 * showContent when initialMode is 1, and otherwise calls r on refreshAccount. An error hides
 * loading and calls showContent.
 */
package com.belvivia.moss.wallet.settings.account

import app.wallet.ui.AccountListBinder
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectAccountStateCollector(
    private val activity: SelectAccountActivity,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        with(activity) {
            when (value) {
                is UiState.Loading -> showLoading(true)

                is UiState.Success -> {
                    hideLoading()
                    // The success data must be a List, or this cast throws.
                    if ((value.data as List<*>).isNotEmpty()) {
                        binding.run {
                            ViewUtils.show(refreshAccount)
                            ViewUtils.hide(accountEmptyContainer)
                        }
                        adapter.let {

                            // The first non-empty page creates the binder over recyclerView and
                            // passes the items to its adapter's N. Later pages go to addModels on
                            // the existing binder.
                            if (it == null) {
                                adapter =
                                    AccountListBinder(null, binding.recyclerView, true)
                                adapter!!.adapter.N(value.data as List<Any?>)
                            } else {
                                it.adapter.addModels(value.data as List<Any?>)
                            }
                        }
                    } else {
                        // An empty first result shows the empty state; later empty results end the paging
                        if (initialMode == 1) {
                            SelectAccountActivity.showContent(this)
                        } else {
                            binding.refreshAccount.r()
                        }
                    }
                }

                UiState.Default -> {}
                is UiState.Error -> {
                    hideLoading()
                    // Errors call showContent whatever initialMode is.
                    SelectAccountActivity.showContent(this)
                }
            }
        }
    }
}
