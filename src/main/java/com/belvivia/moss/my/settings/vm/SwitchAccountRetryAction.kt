/*
 * Retries account-switch tracking by calling trackAppSwitch for the stored account and user. It
 * skips the call once a deleted-account handler has set the shared flag, and both source values
 * take the same path.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.req.account.User
import kotlin.jvm.internal.Ref

class SwitchAccountRetryAction(
    private val userDeletedErrorHandled: Ref.BooleanRef,
    private val userSwitchVM: UserSwitchVM,
    private val user: User,
    private val accountId: Long,
    private val source: Int
) : () -> Unit {
    override fun invoke() {
        when (source) {
            0 -> {
                // The flag is read when invoke runs, not when the action is built, so a
                // deleted-account error reported in between stops the retry.
                if (!userDeletedErrorHandled.element) {
                    userSwitchVM.trackAppSwitch(accountId, user)
                }
            }
            else -> {
                if (!userDeletedErrorHandled.element) {
                    userSwitchVM.trackAppSwitch(accountId, user)
                }
            }
        }
    }
}
