/*
 * Listens for contact-sync metadata events. When an update carries the signed-in user's pubkey, it
 * copies the profile fields onto the current user in place, re-marks that user logged in through
 * UserManager, and emits the user on MyVM's user flow. Inserted, deleted and contact-item events
 * are ignored.
 */
package com.belvivia.moss.my

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.util.L
import contactsync.ContactListener
import kotlinx.coroutines.launch

class UserMetadataCallback(private val vm:MyVM) :ContactListener {
    override fun onUpdated(data: UserMetadata) {
        val myUser = UserManager.getCurrentUser()
        if (myUser != null) {
            // Updates for any other pubkey are dropped.
            if (data.pubkey == myUser.pubkey) {
                myUser.name = data.name
                myUser.picture = data.picture
                myUser.displayName = data.displayName
                myUser.about = data.about
                myUser.gender = data.gender
                myUser.createdAt = data.createdAt
                L.d("name ${myUser.name} createdAt ${myUser.createdAt}")
                UserManager.markLoggedIn(myUser)
                // emit is a suspending call, so it runs in a coroutine tied to the view model.
                vm.viewModelScope.launch {
                    val user = UserManager.getCurrentUser()
                    if (user != null) {
                        vm.mutableUserState.emit(UiState.Success(user))
                    }
                }
            }
        }
    }

    override fun onContactItem(dto: ContactItemDto) {

    }

    override fun onInserted(item: UserMetadata){

    }

    override fun onDeleted(item: UserMetadata){

    }
}
