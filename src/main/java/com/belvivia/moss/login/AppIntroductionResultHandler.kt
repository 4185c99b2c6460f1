/*
 * Receives results routed back to the app-introduction activity. Code 0 expects a Boolean
 * permission answer, and any other code expects a RouterResult from the switch-account route. With
 * permission granted, the first sync check runs at once. Otherwise a listener with code 2 is
 * registered under the dialog's tag before the dialog is shown, so the dialog's result reaches
 * AppIntroResultListener's default branch.
 */
package com.belvivia.moss.login

import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.RouterResult

class AppIntroductionResultHandler(private val activity: AppIntroductionActivity, private val requestCode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (this.requestCode) {
            0 -> {
                // The cast throws if the result is null or not a Boolean.
                val hasPermission = result as Boolean
                if (hasPermission) {
                    L.d("has post notification permission")
                    // 已有推送权限，直接执行后续逻辑
                    activity.runFirstSyncCheck()
                } else {
                    // 未授权，弹出推送权限弹窗
                    activity.supportFragmentManager.setFragmentResultListener(
                        "NotificationSettingDialogFragment",
                        activity,
                        AppIntroResultListener(activity, 2),
                    )
                    val dialog = NotificationSettingDialogFragment()
                    dialog.show(activity.supportFragmentManager, "NotificationSettingDialogFragment")
                }
            }
            else -> {
                val routerResult = result as RouterResult
                // On return from switching accounts, the loading indicator is hidden and this
                // activity closes whatever the result holds.
                activity.hideLoading()
                // 切换账号返回
                activity.finish()
            }
        }
    }
}
