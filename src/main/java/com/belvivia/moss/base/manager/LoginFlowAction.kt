package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.launch

/**
 * Login steps: 0 after the user is loaded (upgrades old groups), 1 after the upgrade
 * (syncs joined groups), any other value finishes with the loaded group list.
 */
class LoginFlowAction(
    val user: User,
    val onComplete: (List<*>) -> Unit,
    val argument: Any?,
    val step: Int,
) : () -> Unit {
    override fun invoke() {
        when (step) {
            0 -> {
                // At step 0 the argument must be the final continuation, which is carried forward
                // unchanged into step 1.
                @Suppress("UNCHECKED_CAST")
                val next = argument as () -> Unit
                CacheManager.loadStageListener?.invoke(CacheManager.LoadStage.USER_LOADED)
                // Upgrade failures report with code 4; on success the flow re-enters this class at
                // step 1.
                CacheManager.scope.launch {
                    upgradeGroupsContinuation(user, CacheManager.scope, loginError(4), LoginFlowAction(user, onComplete, next, 1))
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val next = argument as () -> Unit
                L.i("\u767b\u5f55\u65f6 \u65e7\u6709\u7fa4\u7ec4\u5347\u7ea7\u6210\u529f")
                val groups = ArrayList<Any?>()
                // Sync failures report with code 5; the collector fills the list and continues
                // with the next action.
                GroupManager.subscribeGroups(CacheManager.scope, user, loginError(5)) { keys ->
                    groups.addAll(keys)
                    next()
                    LoginFlowAction(user, onComplete, groups, 2).invoke()
                }
            }
            else -> {
                // Past step 1 the argument must be the group list, which the callback receives. The
                // account is not stored here: user is the copy from the start of the flow, and would
                // undo what the app stored since.
                val groups = argument as List<*>
                onComplete.invoke(groups)
            }
        }
    }

    private fun loginError(code: Int): (UiError) -> Unit = { error ->
        L.e("login step $code failed: ${error.code} ${error.message}")
        onComplete.invoke(emptyList<Any>())
    }
}
