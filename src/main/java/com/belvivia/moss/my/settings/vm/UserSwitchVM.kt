/*
 * Switches the active account and reports progress on eventChannel. switchUser takes one of two
 * paths depending on isLoginSuccess: a full login through CacheManager, or, for an account already
 * logged in, opening its database and syncing its login history. Both paths hand their outcomes to
 * callback objects that share one BooleanRef and the start time, passing 0 on the login path and 1
 * on the history path. trackAppSwitch records analytics for a finished switch, then continues the
 * login work on the IO dispatcher.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.AccountSyncRequest
import com.belvivia.moss.base.manager.CacheManager
import com.belvivia.moss.base.manager.LoginHistoryTask
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiLoading
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class UserSwitchVM : StateViewModel<User>() {

    suspend fun switchUser(user: User){
        val startTime = System.currentTimeMillis()
        if(!user.isLoginSuccess){
            // Loading type 1 separates this path's loading from the plain Loading used on the
            // other path.
            eventChannel.emit(UiState.Loading(UiLoading(type = 1)))
            // shared by the callbacks below
            val loginState = Ref.BooleanRef()
            CacheManager.loginAccount(user,SwitchAccountCallback(loginState, this),SwitchAccountRetryAction(loginState, this, user, startTime, 0),SwitchAccountErrorTracker(startTime, user, this, 0))
        }else {
            eventChannel.emit(UiState.Loading())
            // The account's own database is opened, as UserManager.login does, before its history is synced into it.
            DB.initDb(MossSdk.isDebug, MossSdk.getContext(), user.pubkey, user.secretKey)
            // shared by the callbacks below
            val loginState = Ref.BooleanRef()
            val errorHandler = SwitchAccountErrorHandler(loginState, this)
            val errorTracker = SwitchAccountErrorTracker(startTime, user, this, 1)
            // An error that is not a UiError is wrapped as code -1 with its text, and a null error
            // given to the tracker becomes code -1.
            LoginHistoryTask.fetchHistory(
                AccountSyncRequest(user) { errorHandler(it as? UiError ?: UiError(-1, it.toString())) },
                SwitchAccountRetryAction(loginState, this, user, startTime, 1)
            ) { errorTracker(it ?: UiError(-1, "")) }
        }
    }

    fun logAccountAction(receivedPubkey: String) {
        viewModelScope.launch {
            this@UserSwitchVM.SwitchAccountLoginStart(receivedPubkey)
        }
    }

    fun trackAppSwitch(startTime: Long, user: User) {
        val trackPubkey = user.pubkey
        val trackShowName = user.showName
        MossSdk.identifyAnalytics(trackPubkey, trackShowName, false)
        // The duration runs from the given startTime to now and is tagged with the account's
        // pubkey.
        EventTracker.trackDurationEvent(EventTracker.Event.AppSwitch, startTime, true, mapOf("pubkey" to user.pubkey))
        viewModelScope.launch(Dispatchers.IO) {
            switchAccountLoginCoroutine(user, this@UserSwitchVM)
        }
    }

}
