/*
 * Builds a group's member list on the IO dispatcher by handing the group id, the current user's
 * pubkey and two empty holders for admin action entries to MemberListEmitter.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ProfileUser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.StateViewModel

class GroupMemberVM : StateViewModel<List<ProfileUser>>() {
    fun loadMembers(groupId: String) {
        val result = arrayListOf<ProfileUser>()
        val pubkey = UserManager.getCurrentUser()?.pubkey
        // Both refs start empty, and the emitter fills them only for a current user with a
        // non-normal role.
        val adminMinusRef = Ref.ObjectRef<ProfileUser?>()
        val adminAddRef = Ref.ObjectRef<ProfileUser?>()
        viewModelScope.launch(Dispatchers.IO) {
            MemberListEmitter(groupId, adminAddRef, adminMinusRef, result, pubkey, this@GroupMemberVM).emit()
        }
    }
}
