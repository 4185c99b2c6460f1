/*
 * Publishes the add-contact list as one UiState.Success value on the view model's uiState flow.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

/**
 * 把添加联系人搜索结果发射到 UI 状态流
 * 主线程切换由调用方负责
 */
suspend fun emitAddContactResults(
    viewModel: SearchVM,
    results: ArrayList<Any>,
) {
    viewModel.uiState.emit(value = UiState.Success(results))
}
