/*
 * Builds the general settings screen from the logged-in user's stored fields and keeps one
 * captured user object in step with it. onCreate fills the language, dark-mode and send-button
 * items from that user, then connects each item to its sub-screen. The dark-mode sub-screen opens
 * through a result launcher, so on return the user is reloaded and updateDarkModeText redraws the
 * mode label. Toggling the send-button switch writes the flag into the same captured user and
 * saves it through UserManager.
 */
package com.belvivia.moss.my.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import mybinding.GeneralBinding
import orzs.faawt.ckj_20260322175801.R

class GeneralActivity : BaseActivity<GeneralBinding>() {

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//        获取当前用户信息
        var currentUser = UserManager.getCurrentUser()
        currentUser?.apply {
//            设置语言项内容
            binding.mySettingsGeneralLanguage.setContent(this.gender)
//            设置外观项内容
            binding.mySettingsGeneralDarkMode.setContent(this.uiMode)
//            设置发送按钮(默认显示)
            binding.btnSwitch.isChecked = this.isSendButtonVisible ?: true
        } ?: L.e("user not logon.")

//        设置顶部工具栏(返回图标，标题)
        binding.mySettingsGeneral.setTitleResAndAction(R.string.settings_general, true) {
//            返回图标点击事件(退出当前界面)
            finish()
        }

//        配置语言项
        binding.mySettingsGeneralLanguage.configure(
            R.string.settings_language_title, Language.currentLanguage.name
        )
//        配置外观项
        binding.mySettingsGeneralDarkMode.configure(R.string.settings_dark_mode_title)
//        设置外观项点击事件(启动外观界面活动)
        binding.mySettingsGeneralDarkMode.setOnClickListener { startActivity(DarkModeActivity::class.java) }
//        设置外观详细信息(确定当前使用暗黑模式启用/禁用)
        updateDarkModeText(currentUser)
//        请求外观选项结果(返回启动时)
        val requestMoreOption =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
//                刷新用户信息
                currentUser = UserManager.getCurrentUser()
//                更新外观详细信息(确定当前使用暗黑模式启用/禁用)
                updateDarkModeText(currentUser)
            }
//        外观选项单击事件(请求外观选项结果)
        binding.mySettingsGeneralDarkMode.setOnClickListener {
            requestMoreOption.launch(Intent(this, DarkModeActivity::class.java))
        }
//        配置文本大小项
        binding.mySettingsGeneralTextSize.configure(R.string.settings_text_size_title)
//        请求语言选项结果(返回启动时)
        val requestLanguageOption =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
//        语言选项单击事件(配置请求语言选项结果)
        binding.mySettingsGeneralLanguage.setOnClickListener {
            requestLanguageOption.launch(Intent(this, LanguageActivity::class.java))
        }

//        文字大小项单击事件(启动文字大小活动)
        binding.mySettingsGeneralTextSize.setOnClickListener { startActivity(TextSizeActivity::class.java) }
//        发送按钮可视选项选中变化监听(更新用户信息到本地)
        binding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
//            更新当前用户信息
            currentUser?.apply {
                isSendButtonVisible = isChecked
            }
//            更新本地
            currentUser?.let { UserManager.updateUser(it) }
        }
    }

    //     根据用户当前外观更新暗黑模式启用/禁用
    fun updateDarkModeText(user: User?) {
        // A null user, or a uiMode other than "Auto", "Night" or "Day", leaves the item's content
        // as it was, for example the raw uiMode set in onCreate.
        user?.let {
            when (it.uiMode) {
                "Auto" -> {
                    binding.mySettingsGeneralDarkMode.setContent(R.string.settings_dark_mode_automatic)
                }

                "Night" -> {
                    binding.mySettingsGeneralDarkMode.setContent(R.string.settings_dark_mode_enabled)
                }

                "Day" -> {
                    binding.mySettingsGeneralDarkMode.setContent(R.string.settings_dark_mode_disabled)
                }

                else -> {

                }
            }
        }
    }

    override fun createBinding() = GeneralBinding.inflate(layoutInflater)
}
