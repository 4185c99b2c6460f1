/*
 * Shows a titled agreement page. The text in `title` fills the header, and a `WebFragment` loads
 * `url` with its close button and toolbar hidden. `AgreementFragment_Inject` copies both fields
 * from the fragment arguments, and they stay empty strings when an argument is absent.
 */
package com.belvivia.moss.wallet.settings.auth

import app.viewmodel.viewModelForI
import com.belvivia.moss.toolkit.web.WebFragment
import com.belvivia.moss.wallet.settings.auth.vm.SettingsAuthViewModel
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.AgreementFragmentBinding
import base.BaseConversationFragment
import androidx.viewbinding.ViewBinding

class AgreementFragment: BaseConversationFragment<SettingsAuthViewModel, AgreementFragmentBinding>() {

    override fun createViewModel(): SettingsAuthViewModel {
        return viewModelForI(this, SettingsAuthViewModel::class).value
    }

    override fun createBinding(): ViewBinding {
        return AgreementFragmentBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.agreementTitle.text = title
        // `replace` swaps out any web fragment already in the container, so running this again
        // never stacks two pages.
        WebFragment.WebFragmentFactory.newInstance(url = url, showClose = false, showToolbar = false).let {
            with(childFragmentManager.beginTransaction()) {
                replace(binding.agreementContentFragment.id, it)
                commit()
            }
        }
    }

    /**
     * Header text. It is set once in `setupViews`, so later changes do not reach the screen.
     */
    @AttrValueAutowiredAnno
    var title: String = ""

    /**
     * Page address passed to the embedded `WebFragment`. An empty value is still passed on.
     */
    @AttrValueAutowiredAnno
    var url: String = ""

    companion object
}
