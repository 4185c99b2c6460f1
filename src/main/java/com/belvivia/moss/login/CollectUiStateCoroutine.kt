/*
 * Casts the activity's viewModel to LoginVM and feeds its stateFlow into a UiStateCollector that
 * shares the caller's alert dialog holder; collecting a StateFlow suspends until the coroutine is
 * cancelled.
 */
package com.belvivia.moss.login

import com.belvivia.moss.login.vm.LoginVM
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

internal suspend fun LoginActivity.collectUiState(
  alertDialogRef: Ref.ObjectRef<DialogFragment?>
) {
  (viewModel as LoginVM).stateFlow.collect(UiStateCollector(this, alertDialogRef))
}
