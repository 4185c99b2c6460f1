/*
 * Shows the privacy settings screen, whose toolbar back icon closes it and whose only other item,
 * the blocked-list row, opens ContactBlockActivity when tapped.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import base.BaseActivity
import com.belvivia.moss.contact.ContactBlockActivity
import mybinding.PrivacyBinding
import orzs.faawt.ckj_20260322175801.R

class PrivacyActivity : BaseActivity<PrivacyBinding>() {

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//        设置顶部工具栏(返回图标、标题)
        binding.mySettingsPrivacy.setTitleResAndAction(R.string.settings_privacy, true) {
            finish()
        }
//        配置屏蔽列表项
        binding.mySettingsBlocks.configure(R.string.settings_blocked_list)
//        设置屏蔽列表项点击事件(启动屏蔽列表活动)
        binding.mySettingsBlocks.setOnClickListener { startActivity(ContactBlockActivity::class.java) }

    }

    override fun createBinding() = PrivacyBinding.inflate(layoutInflater)
}
