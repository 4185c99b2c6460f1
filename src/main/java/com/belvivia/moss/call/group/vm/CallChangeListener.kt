/*
 * Reacts to change notifications by picking out group calls for one chat. Each such call goes to
 * the call callback, its caller is reported as an initialized member, and a member loader starts
 * in the view model's scope. Loader jobs are kept so that a new update for the same chat first
 * cancels every earlier one.
 */
package com.belvivia.moss.call.group.vm

import androidx.compose.runtime.CallbackDispatcher
import androidx.lifecycle.viewModelScope
import app.textsize.ChangeNotifier
import co.torvavel.model.CallState
import com.belvivia.moss.call.group.IncomingCallLambda
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import app.repo.GroupMemberRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CallChangeListener(
    private val chatId: String,
    private val onCallUpdated: (CreateGroupCall) -> Any?,
    private val viewModel: IncomingCallVM,
    private val onMemberUpdated: (GroupMemberCall) -> Any?,
) : ChangeNotifier.Listener {

    private val loaderJobs = mutableListOf<Job>()

    override fun onChanged(items: List<*>) {
        val list = items.filterIsInstance<CreateGroupCall>()
        // Jobs keep running when the batch has no call for this chat; e.g. a batch holding only
        // another chat's call leaves earlier loaders alone.
        if (list.any { it.chatId == chatId }) {
            loaderJobs.forEach { it.cancel() }
            loaderJobs.clear()
        }
        list.forEach { groupCall ->
            if (groupCall.chatId == chatId) {
                onCallUpdated.invoke(groupCall)
                GroupMemberRepo.getMemberDto(chatId, groupCall.callerPubkey)
                    ?.let { GroupMemberCall(it, CallState.initialized) }
                    ?.let { onMemberUpdated.invoke(it) }

                loaderJobs += viewModel.viewModelScope.launch {
                    GroupCallLoader(
                        chatId,
                        viewModel,
                        groupCall
                    )()
                }
            }
        }
    }

}
