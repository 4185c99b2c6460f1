package com.belvivia.moss.login

import com.belvivia.moss.login.vm.LoginVM
import dialog.BaseDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Suspends for as long as the view model's uiState flow keeps emitting, feeding each state to
 * UiStateCollector.
 */
internal suspend fun LoginActivity.collectUiState(
  alertDialogRef: Ref.ObjectRef<BaseDialogFragment<*>?>
) {
  (viewModel as LoginVM).stateFlow.collect(UiStateCollector(this, alertDialogRef))
}
