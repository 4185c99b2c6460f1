/*
 * Reacts to each registration UI state from the view model. Loading shows the spinner. Success
 * resets cached moments, starts the burn countdown, closes every activity but the top one, and
 * then either uploads the chosen avatar or completes registration directly. Error logs back in the
 * user saved on the activity and reports a network error. Other states are ignored.
 */
package com.belvivia.moss.login

import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.login.vm.RegisterVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.relay.RelayInfo
import java.lang.ref.SoftReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class RegisterStateSubscriber(
    private val activity: RegisterActivity,
    private val textRef: Ref.ObjectRef<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a UiState throws ClassCastException here.
        val it = value as UiState<*>

        when (it) {
            is UiState.Loading -> {
                activity.showLoading(false)
            }

            is UiState.Success -> {
                MomentsCache.configTimestamp = 0L
                // 清空分页缓存
                val pageCache = MomentsCache.pageCacheHolder
                // The old cached collection is emptied before the holder is pointed at an empty
                // soft reference, so later reads find no page data.
                pageCache.reference?.clear()
                pageCache.reference = SoftReference(null)
                BurnManager.startCountdownJob()
                ActivityStack.finishAllButTop()
                val relays = HashMap<String, RelayInfo>()
                MossSdk.getDefaultRelays().forEach {
                    relays[it] = RelayInfo(true, true)
                }

                // A non-empty text reference takes the avatar upload path with the new user, and
                // an empty one finishes registration at once.
                if (textRef.element.isNotEmpty()) {
                    (activity.viewModel as RegisterVM).uploadAvatar(
                        it.data as User,
                        textRef.element,
                        RegisterInitAction(activity),
                        androidx.compose.runtime.PairDispatchTask(15, activity, it)
                    )
                } else {
                    RegisterActivity.completeRegistration(activity, it.data as User)
                }
            }

            is UiState.Error -> {
                // The saved user is logged back in once and then cleared, so a repeated error does
                // nothing more for it.
                activity.user?.let {
                    UserManager.login(it)
                    activity.user = null
                }
                com.hjq.toast.Toaster.show(activity.getString(R.string.toast_network_error))
                activity.hideLoading()
            }

            else -> {}
        }
    }
}
