package com.belvivia.moss.moments.ui.moments.details

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.StateViewModel

/**
 * State is a Triple of a tag (1 whole post, 2 a further page of replies), the rows and whether
 * more replies follow.
 */
class MomentsDetailsVM : StateViewModel<Triple<Int, List<Any>, Boolean>>(){
    /** Page results and loading/error states, collected by the details screen. */
    val uiState = eventChannel

    fun refreshInteractions(
        activity: MomentsDetailsActivity,
        authorPubkey: String,
        likeCount: Int,
        replyCount: String,
        repostCount: String,
        extra: String
    ) {
        // Runs on the IO dispatcher and is cancelled with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            activity.interactionsPost(authorPubkey,likeCount,replyCount,repostCount,extra)
        }
    }

    /**
     * The event bus post only happens when logged in; the background delete runs either way, with
     * isLogin passed through.
     */
    fun deleteLike(postId: String, authorPubkey: String, interactionId: String, isLogin: Boolean) {
        if (isLogin) {
            // Posted before the IO work is launched, so listeners hear of the delete first.
            CoroutineEventBus.post(
                DeleteMomentsLike(
                    postId, authorPubkey, interactionId
                )
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            deleteMomentsPostInteractions(interactionId, isLogin, postId, authorPubkey)
        }
    }
}

typealias MomentsDetailsViewModel = MomentsDetailsVM
