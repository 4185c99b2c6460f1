/*
 * Shows every available language as a selectable list and applies the choice only on confirm. A
 * local selectLanguage starts at the current language, and each row tap moves the single selected
 * flag and updates it. The toolbar's confirm action passes that value to Language.setNewLanguage,
 * while the back action closes without saving.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import base.BaseActivity
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.sdk.util.Language
import mybinding.LanguageBinding
import orzs.faawt.ckj_20260322175801.R

class LanguageActivity : BaseActivity<LanguageBinding>() {

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//        当前选中的语言
        var selectLanguage = Language.currentLanguage.value
//获取所有可用的语言列表
        val allLanguages = Language.languages
//        将语言数据转换为SelectWrapper对象，并设置选中的语言
        val languageList = allLanguages.map { SelectWrapper(it, it.value == selectLanguage) }
//设置顶部工具栏
        binding.languageToolbar.setTitleResWithDivider(R.string.settings_language_title, {
            finish()
        }, {
//            保存所选语言
            Language.setNewLanguage(selectLanguage)
            finish()
        })
//        启用确认按钮
        binding.languageToolbar.setConfirmEnable(true)
        binding.languageRecycler.apply {
            linear()
//            设置每个项目之间的分割
            divider(R.drawable.bg_middle_divider)

            setup {
//                语言项布局
                addType<SelectWrapper<*>>(R.layout.item_language)
//                语言名称与选中标记
                onBind { HomeAdapterActions(13)(this) }
//                项目的点击事件
                onClick(R.id.item_language) {
//                    更新当前选项在列表中的选中状态
                    languageList.forEachIndexed { index, item -> item.isSelected = index == modelPosition }
//                    更新选中的语言
                    selectLanguage = languageList[modelPosition].data.value
//                    通知更改
                    notifyDataSetChanged()
                }
            }.models = languageList
        }

    }

    override fun createBinding() = LanguageBinding.inflate(layoutInflater)
}
