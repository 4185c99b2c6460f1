/*
 * Sets up the notification settings screen. It has a row that opens the system notification
 * settings and a preview switch seeded from the current user. When MossSdk reports that the
 * battery setting should be shown, it also has a battery hint and a row that opens the app's
 * system settings page.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import base.BaseActivity
import com.belvivia.moss.App
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.sdk.MossSdk
import mybinding.NotificationBinding
import orzs.faawt.ckj_20260322175801.R

class NotificationActivity : BaseActivity<NotificationBinding>() {

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//        设置顶部工具栏(返回图标、标题)
        binding.notificationToolbar.setTitleResAndAction(R.string.settings_notification, true) {
            finish()
        }
//        配置系统通知设置项
        binding.notificationSetting.configure(R.string.settings_notification_system_text)
//        获取当前用户信息
        val currentUser = UserManager.getCurrentUser()
//        获取当前用户的通知预览状态(默认false)
        val isPreview = currentUser?.notificationPreview == true
//        配置通知预览选项
        binding.notificationShowText.setSwitchItem(R.string.settings_notification_preview, isPreview) {
            // Each switch change is handed to HomeAdapterActions(14) together with the value this
            // callback receives; this screen stores nothing itself.
            HomeAdapterActions(14)(it)
        }
//        设置系统通知设置项点击事件(跳转系统通知设置页面)
        binding.notificationSetting.setOnClickListener {
            ActivityUtils.openNotificationSettings(this)
        }

//        获取应用程序实例
        val application: App = MossSdk.app
//        判断是否需要显示电池优化设置
        if (MossSdk.shouldShowBatterySetting()) {
//            显示电池优化提示
            binding.notificationBatteryHint.show()
//            显示电池设置项
            binding.notificationBatterySetting.show()
//            配置电池设置项
            binding.notificationBatterySetting.configure(
                R.string.settings_notification_autostart_dis_battery_menu_content
            )
//            设置电池设置项点击事件
            binding.notificationBatterySetting.setOnClickListener {
                ActivityUtils.openAppSettings(this)
            }
        }
    }

    override fun createBinding() = NotificationBinding.inflate(layoutInflater)
}
