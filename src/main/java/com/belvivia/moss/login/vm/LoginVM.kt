package com.belvivia.moss.login.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.AccountSyncRequest
import com.belvivia.moss.base.manager.CacheManager
import com.belvivia.moss.base.manager.LoginHistoryTask
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 登陆
 */
class LoginVM : StateViewModel<User>() {

    /** Loads the account data of [user] and finishes the login once it is ready. */
    internal suspend fun syncRelay(owner: LifecycleOwner, user: User) {
        val startTime = System.currentTimeMillis()
        if (user.isLoginSuccess) {
            var isDeleted = false
            // The account's own database is opened, as UserManager.login does, before its history is synced into it.
            DB.initDb(MossSdk.isDebug, MossSdk.getContext(), user.pubkey, user.secretKey)
            // 获取登陆历史
            LoginHistoryTask.fetchHistory(
                AccountSyncRequest(user) {
                    // 账号信息已被删除
                    isDeleted = true
                    // Setting the flag first keeps the later callback from reporting success for a
                    // deleted account.
                    stateFlow.update { UiState.Error(MossError.InternalError) }
                },
                doAfterCheckDeletedAccount@{
                    // This runs even after the deleted-account callback, so the flag alone decides
                    // whether login completes.
                    if (!isDeleted) {
                        onLoginSuccess(startTime, user)
                    }
                },
                doInMainThread@{ error ->
                    EventTracker.trackDurationEvent(
                        EventTracker.Event.AppLogin, startTime, false,
                        mapOf("pubkey" to user.pubkey), error?.message
                    )
                    // Launched in viewModelScope because this callback is not suspending; the
                    // event is dropped if the view model is cleared.
                    viewModelScope.launch(block = SyncRelayErrorLambda(this@LoginVM))
                }
            )
        } else {
            // The listener is tied to owner's lifecycle; every relay error reported while it lives
            // marks the login as a network error, until the login has succeeded.
            var isLoginFinished = false
            NostrListenerHub.addErrorListener(owner) { url, error, accept ->
                if (!isLoginFinished) {
                    EventTracker.trackDurationEvent(
                        EventTracker.Event.AppLogin, startTime, false,
                        mapOf("pubkey" to user.pubkey), "$url\n$error"
                    )
                    stateFlow.update { UiState.Error(ApiError.NetworkError()) }
                }
            }

            // Separate flag for this branch, with the same rule as above: a deleted account must
            // never reach onLoginSuccess.
            var isDeleted = false
            // 加载用户信息
            CacheManager.loadUser(
                user,
                {
                    // 账号信息已被删除
                    isDeleted = true
                    stateFlow.update { UiState.Error(MossError.InternalError) }
                },
                doAfterCheckDeletedAccount@{
                    if (!isDeleted) {
                        isLoginFinished = true
                        onLoginSuccess(startTime, user)
                    }
                },
                doInMainThread@{ error ->
                    EventTracker.trackDurationEvent(
                        EventTracker.Event.AppLogin, startTime, false,
                        mapOf("pubkey" to user.pubkey), error
                    )
                    viewModelScope.launch(block = SyncRelayErrorLambda(this@LoginVM))
                },
            )
        }
    }

    /** Identifies the user for analytics and records the successful login. */
    fun onLoginSuccess(startTime: Long, user: User) {
        // Analytics identity is set before the success event, so that event is recorded under this
        // user.
        MossSdk.identifyAnalytics(user.pubkey, user.showName, false)
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppLogin, startTime, true,
            mapOf("pubkey" to user.pubkey)
        )

        // The account is made current and the success state set in a new coroutine, so collectors
        // may see it after this function has returned.
        viewModelScope.launch(Dispatchers.IO) {
            loginSuccessCoroutine(user)
        }
    }

    fun login(owner: LifecycleOwner, key: String) {
        viewModelScope.launch {
            loginStartCoroutine(owner, key)
        }
    }

    fun connectRelay(owner: LifecycleOwner, loginType: String) {
        viewModelScope.launch {
            // The account is initialised before syncing, and syncRelay picks its branch from the
            // result's isLoginSuccess.
            val user = MossSdk.mossSdk.initAccount(loginType)
            syncRelay(owner, user)
        }
    }
}
