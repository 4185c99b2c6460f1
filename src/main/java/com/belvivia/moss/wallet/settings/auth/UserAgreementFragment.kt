/*
 * Shows the service agreement list and lets the user accept it, decline it, or only view signed
 * agreements. setupViews wires the buttons and checkbox, launches LoadDataRepeatJob and
 * SubmitRepeatJob, then picks a mode from the autowired flags. The signed view hides every action
 * control and fetches signed agreements. Otherwise a cached response is shown directly, or
 * agreements are fetched through the view model. Accepted ids come from the cache path's return
 * value, or else from the list held in a shared reference passed to the load job. Item taps and
 * the logo URL reach the host as fragment results under requestKey.
 */
package com.belvivia.moss.wallet.settings.auth

import com.drake.brv.BindingAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import base.BaseConversationFragment

import app.binding2.UserAgreementBinding

import app.usercache.ServiceAgreementCache

import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import com.belvivia.moss.wallet.settings.auth.vm.UserAgreementVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import orzs.faawt.ckj_20260322175801.R

class UserAgreementFragment : BaseConversationFragment<UserAgreementVM, UserAgreementBinding>() {
    /**
     * Key for every fragment result this screen sends; UserAgreementFragment_Inject fills it from
     * the arguments, and it stays empty if they are absent.
     */
    @AttrValueAutowiredAnno
    var requestKey: String = ""

    @AttrValueAutowiredAnno
    var isShowSignedAgreements: Boolean = false

    @AttrValueAutowiredAnno
    var isUpdate: Boolean = false

    /**
     * Built on first use, so the binding must exist by then; the recycler is set up with
     * AgreementListSetup bound to this fragment.
     */
    val adapter by lazy {
        binding.walletUserAgreementRecycler.setup(AgreementListSetup(this))
    }

    override fun createBinding(): UserAgreementBinding {
        return UserAgreementBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserAgreementVM {
        return viewModels<UserAgreementVM>().value
    }

    override fun setupViews() {
        // Holds ids from the cached response and is assigned only on the cache path.
        var agreementList: List<Int> = emptyList()
        // This Ref is passed to LoadDataRepeatJob and read on accept, so the job and the click
        // lambda share one list.
        val agreementListRef = Ref.ObjectRef<List<WalletServiceAgreementData>>().apply { element = emptyList() }

        ViewUtils.setOnClick(binding.walletAgreementPositive) {
            // Cached ids win, and the reference's ids are used only when they are empty; for
            // example, cached ids [3, 7] send [3, 7] whatever the reference holds.
            viewModel.acceptAgreements(agreementList.ifEmpty { agreementListRef.element.map { it.agreementId } })
        }
        ViewUtils.setOnClick(binding.walletAgreementNegative) {
            requireActivity().finish()
        }

        // The checkbox starts unchecked, which disables the positive button until the user taps
        // the checkbox.
        var agree = false
        updateAgreeCheckbox(agree)
        binding.walletAgreeCheckbox.setOnClickListener {
            agree = !agree
            updateAgreeCheckbox(agree)
        }

        // Both jobs run in lifecycleScope, so they are cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            LoadDataRepeatJob(this@UserAgreementFragment, agreementListRef).start()
        }
        lifecycleScope.launch {
            SubmitRepeatJob(this@UserAgreementFragment).start()
        }

        if (isShowSignedAgreements) {
            ViewUtils.hide(binding.walletAgreementPositive)
            ViewUtils.hide(binding.walletAgreeCheckbox)
            ViewUtils.hide(binding.walletAgreementNegative)
            viewModel.fetchSignedAgreements()
        } else {
            // The checkbox is hidden in update mode, so the button is re-enabled here after
            // updateAgreeCheckbox(false) disabled it.
            if (isUpdate) {
                binding.walletAgreementPositive.setText(R.string.crypto_wallet_general_i_got_it_btn)
                ViewUtils.hide(binding.walletAgreeCheckbox)
                ViewUtils.hide(binding.walletAgreementNegative)
                binding.walletAgreementPositive.isEnabled = true
            }

            // A cached response skips the network fetch entirely.
            ServiceAgreementCache.get()?.let {
                agreementList = updateAgreement(it)
            } ?: run {
                viewModel.fetchAgreements()
            }
        }
    }

    // Shows the agreements, reports the logo URL and returns the agreement ids.
    fun updateAgreement(res: WalletServiceAgreementDataRes): List<Int> {
        val agreementList = res.agreementList
        adapter.setDifferModels(agreementList)
        // The logo URL is sent even when agreementList is null, and in that case an empty id list
        // is returned.
        setFragmentResult(requestKey, bundleOf("resultAgreementLogoUrl" to res.agreementLogo))
        return agreementList?.map { it.agreementId } ?: emptyList()
    }

    fun updateAgreeCheckbox(agree: Boolean) {
        binding.walletAgreeCheckbox.setCompoundDrawablesWithIntrinsicBounds(
            if (agree) R.drawable.ic_select_contact_selected else R.drawable.ic_select_contact_normal,
            0,
            0,
            0
        )

        // The accept button is enabled only while the checkbox is checked.
        binding.walletAgreementPositive.isEnabled = agree
    }

    companion object {
        /**
         * Bundle keys of the item-click result that the host reads under requestKey.
         */
        const val RESULT_AGREEMENT_DETAIL_TITLE = "resultAgreementDetailTitle"
        const val RESULT_AGREEMENT_DETAIL_PATH = "resultAgreementDetailPath"

        /**
         * The argument keys are the autowired field names read by UserAgreementFragment_Inject.
         */
        /**
         * Reports the tapped agreement's title and full URL to the host under the request key.
         */
        @JvmStatic
        fun onServiceItemClick(fragment: UserAgreementFragment, holder: BindingAdapter.BindingViewHolder) {
            val item = holder.getModel<WalletServiceAgreementData>()
            // The path is appended to the SDK base URL with no separator added between them.
            fragment.setFragmentResult(
                fragment.requestKey, bundleOf(
                    RESULT_AGREEMENT_DETAIL_TITLE to item.title,
                    RESULT_AGREEMENT_DETAIL_PATH to "${MossSdk.baseUrl}${item.path}"
                )
            )
        }

        @JvmStatic
        fun newInstance(requestKey: String, isUpdate: Boolean, isShowSignedAgreements: Boolean): UserAgreementFragment =
            UserAgreementFragment().apply {
                arguments = bundleOf(
                    "requestKey" to requestKey,
                    "isUpdate" to isUpdate,
                    "isShowSignedAgreements" to isShowSignedAgreements
                )
            }
    }
}
