package com.belvivia.moss.moments.ui.moments.create

import app.viewmodel.StateViewModel
import com.belvivia.moss.moments.util.CreateMomentsDraftStore

/**
 * View model of the compose screen; the draft itself is kept in [CreateMomentsDraftStore].
 */
class CreateMomentsViewModel : StateViewModel<Any>() {

    /** Drops the saved draft, once the post is sent. */
    fun clearDraft() {
        CreateMomentsDraftStore.clear()
    }
}
