/*
 * Dialog that shares an office account or article to contacts or to moments. accountInfo and
 * articleInfo come from the fragment arguments through the generated Inject class. Each share
 * button sends them to another screen through Router and dismisses the dialog in the forward
 * callback.
 */
package com.belvivia.moss.office_account

import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import databinding.FragmentOfficeAccountShareBinding
import dialog.BaseBindingDialogFragment

class OfficeAccountShareFragment : BaseBindingDialogFragment<FragmentOfficeAccountShareBinding>() {

    /**
     * Filled from the argument key "accountInfo"; when it is non-null the moments option is
     * hidden.
     */
    @AttrValueAutowiredAnno
    var accountInfo: OfficeAccountShareInfo? = null

    @AttrValueAutowiredAnno
    var articleInfo: OfficeAccountArticleShareInfo? = null

    override fun createBinding(): FragmentOfficeAccountShareBinding {
        return FragmentOfficeAccountShareBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClick { this.dismiss() }
        binding.officeAccountShareContact.setOnClick { shareToContacts(this, it) }
        // shareToMoments passes only articleInfo, so when an account is being shared the moments
        // button is hidden.
        accountInfo?.also {
            binding.officeAccountShareMoments.hide()
        }
        binding.officeAccountShareMoments.setOnClick { shareToMoments(this, it) }
    }

    companion object {
        /**
         * Opens contact/select with both parcels (either may be null), type 3 and selectAction
         * share_room. dismissAllowingStateLoss avoids the state-loss exception if the callback
         * runs after state is saved.
         */
        private fun shareToContacts(fragment: OfficeAccountShareFragment, it: View) {
            Router.with(fragment)
                .host("contact").path("/select")
                .putParcelable("shareOfficeArticle", fragment.articleInfo)
                .putParcelable("shareOfficeAccount", fragment.accountInfo)
                .putInt("type", 3)
                .putString("selectAction", "share_room")
                .forward {
                    fragment.dismissAllowingStateLoss()
                }
        }

        /**
         * Routes from the host activity rather than the fragment, and passes only articleInfo to
         * moments/create.
         */
        private fun shareToMoments(fragment: OfficeAccountShareFragment, it: View) {
            Router.with(fragment.activity)
                .host("moments").path("/create")
                .putParcelable("articleInfo", fragment.articleInfo)
                .forward {
                    fragment.dismissAllowingStateLoss()
                }
        }
    }
}
