package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Entry points the Java group callbacks use to start their coroutine steps in the owning view
 * model's scope, so each step is cancelled together with the view model.
 */
object GroupVmLaunch {
    /** Uploads the join key of a freshly created group (fetches its members first). */
    @JvmStatic
    fun uploadJoinKey(vm: GroupInfoViewModel, user: User, pubkey: String, res: GroupCreateRes): Job =
        vm.viewModelScope.launch { UploadJoinKeyAction(user, pubkey, vm, res).run() }

    /** Reports the created group as the operation result. */
    @JvmStatic
    fun uploadJoinKeySuccess(vm: GroupInfoViewModel, res: GroupCreateRes): Job =
        vm.viewModelScope.launch { UploadJoinKeySuccessEmitter(vm, res).run() }

    /** Reports a finished join. */
    @JvmStatic
    fun joinSuccess(vm: GroupInfoViewModel, res: JoinGroupRes): Job =
        vm.viewModelScope.launch { GroupInfoJoinSuccessEmitter(vm, res).invoke() }

    /** Runs the post-join step that reads the stored members. */
    @JvmStatic
    fun joinTask(groupId: String, user: User, vm: GroupInfoViewModel, res: JoinGroupRes): Job =
        vm.viewModelScope.launch { GroupInfoJoinTask(groupId, user, vm, res).invoke() }

    /** Loads the current user's bot key when it is still missing. */
    @JvmStatic
    fun loadGroupInfo(vm: GroupInfoViewModel): Job =
        vm.viewModelScope.launch { loadGroupInfoCoroutine() }

    /** Reports a network failure on the join state. */
    @JvmStatic
    fun networkError(vm: GroupInfoViewModel): Job =
        vm.viewModelScope.launch { NetworkErrorEmitter(vm).emit() }

    /** Reports an accepted join request. */
    @JvmStatic
    fun joinRequestSuccess(vm: GroupJoinRequestVM, res: GroupCreateRes): Job =
        vm.viewModelScope.launch { JoinRequestSuccessEmitter(vm, res).invoke() }

    /** Reports a join-request failure without a response. */
    @JvmStatic
    fun joinRequestNetworkError(vm: GroupJoinRequestVM): Job =
        vm.viewModelScope.launch { JoinRequestNetworkErrorEmitter(vm).invoke() }

    /** Admin role changed for [pubkey]. */
    @JvmStatic
    fun roleChanged(vm: RemoveGroupAdminsAction, pubkey: String): Job =
        vm.viewModelScope.launch { RoleChangeEmitter(vm, pubkey).emit() }

    /** Admin list reloaded for [pubkey]. */
    @JvmStatic
    fun adminsLoaded(vm: RemoveGroupAdminsAction, pubkey: String): Job =
        vm.viewModelScope.launch { vm.loadAdminsCoroutine(pubkey) }

    /** Admin [pubkey] removed. */
    @JvmStatic
    fun adminDeleted(vm: RemoveGroupAdminsAction, pubkey: String): Job =
        vm.viewModelScope.launch { AdminDeleteEmitter(vm, pubkey).emit() }
}
