/*
 * A single-argument callback whose behaviour is fixed by kind at construction. viewModel and
 * captured are cast to the types that kind requires, so a mismatch throws ClassCastException when
 * invoked. Kind 0 ignores the argument.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.ViewModel
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: handles a join-requests result for GroupJoinRequestVM; otherwise reloads GroupInfoVM when the id matches its group
class JoinResultCallback(
    private val viewModel: ViewModel,
    private val captured: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val joinViewModel = viewModel as GroupJoinRequestVM
                val result = captured as JoinRequestsRes
                // Handling runs on IO in viewModelScope, so it stops if that scope is cancelled.
                joinViewModel.viewModelScope.launch(Dispatchers.IO) {
                    JoinRequestsLambda(result, joinViewModel).invoke()
                }
            }
            else -> {
                val infoViewModel = viewModel as GroupInfoViewModel
                val activity = captured as Activity
                val id = arg as String
                // Any other id is ignored, and a non-String arg fails the cast above.
                if (infoViewModel.groupId == id) {
                    infoViewModel.start(activity)
                }
            }
        }
    }
}
