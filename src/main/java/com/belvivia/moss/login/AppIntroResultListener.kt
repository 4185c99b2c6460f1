/*
 * Handles fragment results for the app-introduction screen, with requestCode choosing the branch.
 * Code 0 starts the notification-setting check in the activity's lifecycle scope, but only on
 * production flavors. Code 1 routes to the switch-account page and passes its outcome to
 * AppIntroductionResultHandler with code 1. Any other code reads the notification dialog's answer.
 */
package com.belvivia.moss.login

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch

class AppIntroResultListener(private val activity: AppIntroductionActivity, private val requestCode: Int) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (this.requestCode) {
            0 -> {
                if (MossSdk.isNonProdFlavor()) {
                    return
                }
                activity.lifecycleScope.launch {
                    activity.checkNotificationSetting()
                }
            }

            1 -> {
                // 跳转切换账号
                val intent =
                    Router.with(
                        activity
                    ).host("my").addIntentFlags(0x8000).path("/switch-account")
                intent
                    .forward(
                        AppIntroductionResultHandler(
                            activity,
                            1,
                        )
                    )
            }

            else -> {
                val hasResult = bundle.getBoolean(
                    "notification_setting_result_key"
                )
                // A true answer only sets resumeCheckPending and returns. False, or a missing key
                // (read as false), runs the first sync check at once.
                if (hasResult) {
                    activity.resumeCheckPending = true
                    return
                }
                activity.runFirstSyncCheck()
            }
        }
    }
}
