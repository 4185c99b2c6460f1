/*
 * Collects login UI state whenever the activity is at least CREATED, cancelling collection below
 * that and restarting it on re-entry.
 */
package com.belvivia.moss.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

suspend fun LoginActivity.loadDataLifecycle(alertDialogRef: Ref.ObjectRef<DialogFragment?>) {
  repeatOnLifecycle(Lifecycle.State.CREATED) {
    collectUiState(alertDialogRef)
  }
}
