/*
 * Handles taps on settings rows, and type selects the action. Types 0 and 1 are logout and account
 * switching, and both are gated on connection state, subscription state and video calls. Types 2
 * to 6 open fixed activities, and any other value opens notifications.
 */
package com.belvivia.moss.my.settings

import android.view.View
import com.belvivia.moss.base.manager.ConnectionManager
import com.belvivia.moss.base.manager.SubscribeManager
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.sdk.MossSdk
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import orzs.faawt.ckj_20260322175801.R

class SettingsItemClickListener(
    @JvmField val activity: SettingsActivity,
    @JvmField val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Allowed when the connection status is FAILED or the subscription status is not
                // PENDING. For example, FAILED with PENDING proceeds, while a live connection with
                // PENDING shows the blocked toast.
                if (ConnectionManager.getStatus() == "FAILED" || SubscribeManager.status != SubscribeStatus.PENDING) {
                    // Even when the gate passes, an active video call blocks the action with its
                    // own toast.
                    if (MossSdk.isInVideoCall()) {
                        Toaster.show(R.string.video_call_toast_feature_block)
                    } else {
                        LogOutPopUpFragment()
                            .show(activity.supportFragmentManager, "LogOutPopUpFragment")
                    }
                } else {
                    Toaster.show(R.string.multi_account_receiving_messages_switch_blocked_toast)
                }
            }
            1 -> {
                // This is the same gate as type 0, but when it passes it routes to
                // my/switch-account instead of showing a popup.
                if (ConnectionManager.getStatus() == "FAILED" || SubscribeManager.status != SubscribeStatus.PENDING) {
                    if (MossSdk.isInVideoCall()) {
                        Toaster.show(R.string.video_call_toast_feature_block)
                    } else {
                        Router.with(activity)
                            .host("my")
                            .path("/switch-account")
                            .forward()
                    }
                } else {
                    Toaster.show(R.string.multi_account_receiving_messages_switch_blocked_toast)
                }
            }
            2 -> {
                // Types 2 to 6 and the default each build an intent through
                // ActivityIntents.Builder with only the target class set, then start it from the
                // settings activity.
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, AccountSecurityActivity::class.java)
                activity.startActivity(builder.intent)
            }
            3 -> {
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, GeneralActivity::class.java)
                activity.startActivity(builder.intent)
            }
            4 -> {
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, PrivacyActivity::class.java)
                activity.startActivity(builder.intent)
            }
            5 -> {
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, AboutActivity::class.java)
                activity.startActivity(builder.intent)
            }
            6 -> {
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, ShareAppActivity::class.java)
                activity.startActivity(builder.intent)
            }
            else -> {
                // Every type not matched above, including 7 and above and negative values, opens
                // NotificationActivity.
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, NotificationActivity::class.java)
                activity.startActivity(builder.intent)
            }
        }
    }
}
