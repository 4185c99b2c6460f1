/*
 * Reads the view model store from the provider's activity each time it is invoked.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class JoinRequestViewModelStore(val holder: GroupNoticeActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return holder.activity.viewModelStore
    }
}
