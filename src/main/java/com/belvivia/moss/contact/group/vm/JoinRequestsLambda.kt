/*
 * Fills in applicant names and pictures for a join-requests result and publishes it to
 * GroupJoinRequestVM. The order of the constructor arguments selects the mode. With the view model
 * first, invoke launches on IO and posts a copy of itself, built with the other argument order, to
 * DbDispatch. With the result first, invoke looks up each applicant and emits Success on the view
 * model's stateFlow.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import app.repo.UserMetadataRepo
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JoinRequestsLambda : Function0<Unit> {

    private val mode: Int
    private val viewModel: GroupJoinRequestVM
    private val result: JoinRequestsRes

    constructor(viewModel: GroupJoinRequestVM, result: JoinRequestsRes) : super() {
        this.mode = 1
        this.viewModel = viewModel
        this.result = result
    }

    constructor(result: JoinRequestsRes, viewModel: GroupJoinRequestVM) : super() {
        this.mode = 0
        this.result = result
        this.viewModel = viewModel
    }

    override fun invoke() {

        when(mode) {
            1 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) { DbDispatch.postSimple(JoinRequestsLambda(result, viewModel)) }
            }
            else -> {
                for (it in result.list) {
                    val user = UserMetadataRepo.findByPubkey(it.applicantPubkey)
                    // An applicant with no stored metadata or a null name gets the short form of
                    // their pubkey, and the picture is null when there is no stored user.
                    val userName = user?.name ?: EncodingUtils.pubkeyShortKey(it.applicantPubkey)
                    it.name = userName
                    it.picture = user?.picture
                }
                // Emitted only after every entry in the list has been filled in.
                viewModel.viewModelScope.launch { viewModel.stateFlow.emit(UiState.Success(result)) }

            }
        }

        return

    }
}
