/*
 * Builds the top-level settings menu, where each row gets a title and a click listener that opens
 * its sub-screen; the About row also gets a version label. Logout and switch-account both use
 * SettingsItemClickListener and are told apart by the index 0 or 1 passed with this activity. This
 * class refreshes nothing after onCreate, so the rows show the values read when the screen was
 * created.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import mybinding.SettingsBinding
import orzs.faawt.ckj_20260322175801.R

class SettingsActivity : BaseActivity<SettingsBinding>() {

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//       获取当前用户信息
        UserManager.getCurrentUser()?.apply {
//           退出登录
            // Logout and switch-account listeners are set only when a user is logged in;
            // otherwise both buttons do nothing.
            binding.myBtnLogout.setOnClickListener(SettingsItemClickListener(this@SettingsActivity, 0))
//           切换帐户
            binding.myBtnSwitchAccount.setOnClickListener(SettingsItemClickListener(this@SettingsActivity, 1))
        } ?: L.e("user not logon.")

//        设置顶部工具栏(返回图标，标题)
        binding.myProfileToolbar.setTitleResAndAction(R.string.settings_preferences_menu, true) {
            finish()
        }

//        配置帐户项
        binding.myAccountSecurity.configure(R.string.settings_account_title)
//        设置帐户项的点击事件(跳转到我的账户安全活动)
        binding.myAccountSecurity.setOnClickListener { startActivity<AccountSecurityActivity>() }

//        配置常规项
        binding.myGeneral.configure(R.string.settings_general)
//        设置常规项的点击事件(跳转到GeneralActivity)
        binding.myGeneral.setOnClickListener { startActivity(GeneralActivity::class.java) }

//        配置隐私项
        binding.myPrivacy.configure(R.string.settings_privacy)
        binding.myPrivacy.setOnClickListener { startActivity<PrivacyActivity>() }

//        配置通知项
        binding.myMessageNotification.configure(R.string.settings_notification)

//        配置关于项(带版本信息)
        binding.myAbout.configure(
            R.string.settings_about_menu_title,
            "${MossSdk.appVersion}(${MossSdk.buildNumber})"
        )
//        设置关于项点击事件(跳转到版本Activity)
        binding.myAbout.setOnClickListener {
            startActivity<AboutActivity>()
        }

//        配置分享应用项(无图标、标题、空内容)
        binding.shareApp.setTitleContentIcon(
            icon = 0,
            title = getStr(R.string.settings_app_share_entry_menu),
            content = ""
        )
//        设置分享应用项点击事件(跳转到分享应用活动)
        binding.shareApp.setOnClickListener {
            startActivity(ShareAppActivity::class.java)
        }

//        设置通知选项-点击事件(跳转到通知活动)
        binding.myMessageNotification.setOnClickListener { startActivity(NotificationActivity::class.java) }
    }

    override fun createBinding() = SettingsBinding.inflate(layoutInflater)
}
