/*
 * Builds the About screen, showing a localized label followed by the SDK's app version and a
 * toolbar whose action finishes the activity. The upgrade collector is launched in lifecycleScope
 * before the view model is asked to check for updates.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.my.settings.vm.AboutVM
import com.belvivia.moss.sdk.MossSdk
import kotlinx.coroutines.launch
import com.belvivia.moss.my.settings.loadData as collectUpgrade
import mybinding.AboutBinding
import app.viewmodel.viewModelForN

class AboutActivity : BaseActivity2<AboutVM, AboutBinding>() {

    override fun createBinding(): AboutBinding = AboutBinding.inflate(layoutInflater)

    override fun setupViews() {
        // The text is the title string, one space, then MossSdk.appVersion.
        binding.tvVersions.text = "${getString(R.string.settings_about_v_info_v_title)} ${MossSdk.appVersion}"

        binding.toolbar.setTitleAndAction("", {
            finish()
        }, true)

        binding.toolbar.hideDivider()

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch { collectUpgrade() }

        viewModel.checkUpdate()
    }

    /**
     * The lambda hands this activity's viewModelStore to viewModelForN.
     */
    override fun createViewModel(): AboutVM = viewModelForN(this, AboutVM::class) { viewModelStore }.value

    companion object {
        const val DEFAULT_INT = 0
    }

}
