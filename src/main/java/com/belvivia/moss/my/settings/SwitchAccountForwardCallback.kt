/*
 * Runs once navigation to the app's root route finishes after a successful switch. On API levels
 * above 29 it applies the new user's UI mode; it then hides the loader, dismisses the loading
 * dialog and finishes the switch screen.
 */
package com.belvivia.moss.my.settings

import android.os.Build
import com.belvivia.moss.base.util.UiModeUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.xiaojinzi.component.impl.RouterResult

internal class SwitchAccountForwardCallback(
    private val activity: SwitchAccountActivity,
    private val uiState: UiState<*>
) : Function1<RouterResult, Unit> {
    override fun invoke(result: RouterResult) {
        if (Build.VERSION.SDK_INT > 29) {
            // The casts assume a UiState.Success that holds a User; any other state would throw a
            // ClassCastException here.
            UiModeUtils.applyUiMode(activity, ((uiState as UiState.Success<*>).data as User).uiMode)
        }
        activity.hideLoading()
        activity.loadingDialog?.dismissSafely()
        activity.finish()
    }
}
