/*
 * Lists saved recipient accounts in a single-tab pager and refetches them whenever an
 * AccountActivity it launched returns. setupViews builds the toolbar, a pager holding one
 * AccountTabFragment that shares refreshResult, passes a copy of the fragment list to
 * loadBeneficiaryData and triggers the first fetchWalletAccounts. The menu icon and the
 * empty-state buttons open AccountActivity in public-key mode (1) or address mode (2).
 */
package com.belvivia.moss.wallet.settings.account

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.ViewUtils.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.ViewUtils.show
import com.belvivia.moss.wallet.settings.account.vm.BeneficiaryAccountVM
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityBeneficiaryAccountBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

class BeneficiaryAccountActivity : BaseActivity2<BeneficiaryAccountVM, ActivityBeneficiaryAccountBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Switches to the empty state by hiding the account list container and showing the empty
         * container.
         */
        fun showContent(activity: BeneficiaryAccountActivity) {
            hide(activity.binding.beneficiaryAccountContainer)
            show(activity.binding.beneficiaryAccountEmptyContainer)
        }
    }

    /**
     * The result code is ignored, so returning from AccountActivity by back or after saving
     * refetches the accounts either way.
     */
    private val refreshResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        lifecycleScope.launch {
            mViewModel.fetchWalletAccounts()
        }
    }

    /**
     * Returns refreshResult itself, so launches made through it also trigger a refetch.
     */
    val resultLauncher: ActivityResultLauncher<Intent>
        get() = refreshResult

    fun reloadAccounts() {
        mViewModel.fetchWalletAccounts()
    }

    override fun createViewModel(): BeneficiaryAccountVM {
        return viewModelForN(this, BeneficiaryAccountVM::class, BeneficiaryViewModelStoreProvider(BeneficiaryActivityProvider(this))).value
    }

    override fun createBinding() = ActivityBeneficiaryAccountBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.addAccountToolbar.setTitleResAndAction(
            R.string.crypto_wallet_recipients_page_title,
            true,
        ) { finish() }

        binding.addAccountToolbar.setMenuIcon(
            R.drawable.ic_wallet_account_add,
        ) {
            refreshResult.launch(AccountActivity.createIntent(1, this))
        }

        val fragmentList = arrayListOf<Fragment>().apply {
            // The fragment receives refreshResult so that screens it opens refresh this activity's
            // list when they return.
            add(
                AccountTabFragment().apply {
                    this.resultLauncher = this@BeneficiaryAccountActivity.refreshResult
                },
            )
        }

        binding.addAccountPager.adapter = BeneficiaryPagerAdapter(
            this,
            fragmentList,
        )

        // Needs one entry per fragment: the mediator looks up titles by pager position, so a
        // fragment without a matching title would throw.
        val titles = listOf(
            R.string.crypto_wallet_recipients_list_withdraw,
        )
        TabLayoutMediator(
            binding.addAccountTab,
            binding.addAccountPager,
        ) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()

        // With one title this is 1, so the single page is kept alive.
        binding.addAccountPager.offscreenPageLimit = titles.size
        binding.addAccountPager.registerOnPageChangeCallback(
            BeneficiaryPageChangeListener(
                this,
                fragmentList,
            ),
        )

        lifecycleScope.launch {
            // A copy is passed, so later changes to fragmentList are not seen by the loader.
            loadBeneficiaryData(ArrayList(fragmentList))
        }

        mViewModel.fetchWalletAccounts()

        binding.beneficiaryAccountEmptyAddPubkey.setOnClickListener {
            refreshResult.launch(AccountActivity.createIntent(1, this))
        }

        binding.beneficiaryAccountEmptyAddAddress.setOnClickListener {
            refreshResult.launch(AccountActivity.createIntent(2, this))
        }
    }

    /**
     * For example, insets (0, 48, 0, 24) give the root a bottom padding of 24 and return (0, 48,
     * 0, 0), so the bottom inset is handled here.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        binding.root.setPadding(0, 0, 0, insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }
}
