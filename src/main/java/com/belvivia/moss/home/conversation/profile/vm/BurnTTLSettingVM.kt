package com.belvivia.moss.home.conversation.profile.vm

import app.viewmodel.StateViewModel

class BurnTTLSettingVM: StateViewModel<Any>() {
    /**
     * Stays null until set; while null no non-null id can match it, so the listener never finishes
     * the activity.
     */
    var pubkey: String? = null
}
