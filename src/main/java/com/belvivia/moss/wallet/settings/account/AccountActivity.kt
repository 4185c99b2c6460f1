/*
 * Screen for adding a recipient account by public key or by address, or for editing an existing
 * one, chosen by the integer "args_type" extra. createIntent builds the launch intent. setupViews
 * reads the type, sets the toolbar, hints and visible inputs, then wires the save, delete, scan
 * and contact clicks and starts two loaders in lifecycleScope. account and accountType decide what
 * save sends to AccountVM, while the nickname text and hasPendingAccount decide whether save is
 * enabled. Status views are driven through showStatusError, hideStatusError and
 * stopPubkeyChecking, and loadingAnimator is cancelled on destroy.
 */
package com.belvivia.moss.wallet.settings.account

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.ViewUtils.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.ViewUtils.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.ViewUtils.show
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountType
import com.belvivia.moss.wallet.settings.account.vm.AccountVM
import databinding.FragmentAddAccountBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.ids.setSpanAll
import app.ids.appendSpannable
import app.viewmodel.viewModelForN

class AccountActivity : BaseActivity2<AccountVM, FragmentAddAccountBinding>() {

    companion object AccountActivityIntents {
        const val DEFAULT_TYPE = 0

        /**
         * Only the "args_type" extra is set here; edit mode (type 3) also needs the caller to add
         * an "args_account" parcelable, which this builder never supplies.
         */
        fun createIntent(
            type: Int,
            context: Context,
        ): Intent {
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(context, AccountActivity::class.java)
            val intent = builder.intent
            intent.putExtra("args_type", type)
            return intent
        }
    }

    /**
     * Non-null only in edit mode; by itself it satisfies the second condition in
     * updateSaveButtonState and supplies the id passed to modifyAccount.
     */
    var account: WalletAccount? = null

    var loadingAnimator: ObjectAnimator? = null
    /**
     * Stays PUBKEY when args_type matches no branch in setupViews, such as the default 0, and in
     * that case the hints are left untouched too.
     */
    var accountType: WalletAccountType = WalletAccountType.PUBKEY
    /**
     * Checked together with a non-empty nickname in updateSaveButtonState; none of the methods
     * here set it, so in add mode it has to become true elsewhere before save can be enabled.
     */
    var hasPendingAccount = false

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun createViewModel(): AccountVM = viewModelForN(this, AccountVM::class, AccountActivityViewModelStoreProvider(AccountActivityProvider(this))).value

    override fun createBinding() = FragmentAddAccountBinding.inflate(layoutInflater)

    override fun setupViews() {
        // A missing extra gives DEFAULT_TYPE 0, which matches no branch below: no toolbar title is
        // set and accountType stays PUBKEY.
        val type = intent.getIntExtra("args_type", DEFAULT_TYPE)

        // Appends a red "*" to the nickname label to mark it as required; the span's onClick does
        // nothing.
        val nicknameSstring = "".appendSpannable("*").setSpanAll(HighlightSpan(getColor(R.color.error_6), onClick = {}))
        binding.accountNickname.append(nicknameSstring)
        // 1: add by pubkey, 2: add by address, 3: edit an existing account
        when (type) {
            1 -> {
                binding.addAccountToolbar.setTitleResAndAction(
                    R.string.crypto_wallet_recipients_add_recipient_page_title,
                    true,
                ) { finish() }
                accountType = WalletAccountType.PUBKEY
                updateHintsForType()
            }

            2 -> {
                binding.addAccountToolbar.setTitleResAndAction(
                    R.string.crypto_wallet_recipients_add_recipient_page_title,
                    true,
                ) { finish() }
                accountType = WalletAccountType.ADDRESS
                updateHintsForType()
            }

            3 -> {
                account = intent.getParcelableExtra("args_account")
                // A missing account closes the screen and returns before any click listener or
                // loader is set up.
                if (account == null) {
                    onBackPressed()
                    return
                }
                binding.addAccountNicknameInput.setText(account?.contactNickname)
                // A public-key account hides the raw input, scan and contact buttons and shows the
                // account in accountDetail; any other type value takes the address branch.
                if (account?.type == WalletAccountType.PUBKEY.value) {
                    hide(binding.accountTypeAddInput)
                    hide(binding.addAccountScan)
                    hide(binding.addAccountContact)
                    show(binding.accountDetail)
                    binding.accountDetail.bindAccount(true, account)
                    accountType = WalletAccountType.PUBKEY
                } else {
                    hide(binding.addAccountScan)
                    hide(binding.accountTypeAddInput)
                    show(binding.accountTypeAddress)
                    binding.accountTypeAddress.setText(account?.contactAddress)
                    accountType = WalletAccountType.ADDRESS
                }
                updateHintsForType()
                binding.addAccountToolbar.setTitleAndAction(
                    account?.contactNickname ?: getString(R.string.crypto_wallet_recipients_page_title),
                    { finish() },
                    true,
                )
                show(binding.accountDelete)
            }
        }
        setOnClick(binding.addAccountContact, AccountActivityLambda(this, 1))
        setOnClick(binding.addAccountScan, AccountActivityLambda(this, 2))
        setOnClick(binding.addAccountSave) {
            // Edit mode sends only the id and the trimmed nickname, so the key or address is not
            // changed here; add mode sends the nickname, the trimmed key or address text and the
            // current accountType.
            if (type == 3) {
                this.account?.let {
                    mViewModel.modifyAccount(
                        it.id,
                        binding.addAccountNicknameInput.text.toString().trim(),
                    )
                }
            } else {
                mViewModel.createAccount(
                    binding.addAccountNicknameInput.text.toString().trim(),
                    binding.accountTypeAddInput.text.toString().trim(),
                    accountType,
                )
            }
        }
        setOnClick(binding.accountDelete, AccountActivityLambda(this, 3))
        binding.addAccountNicknameInput.addTextChangedListener(AccountTextWatcher(this))
        binding.accountTypeAddInput.addTextChangedListener(
            AccountInputWatcher(this),
        )
        // The two loaders run in separate coroutines so neither waits for the other;
        // lifecycleScope cancels both when the activity is destroyed.
        lifecycleScope.launch {
            loadAccountData()
        }
        lifecycleScope.launch {
            loadPubkeyData()
        }
    }

    /**
     * setText replaces the title before the asterisk is appended, so repeated calls do not stack
     * asterisks; the ADDRESS branch hides the contact button, and the PUBKEY branch never shows it
     * again.
     */
    fun updateHintsForType() {
        when (accountType) {
            WalletAccountType.PUBKEY -> {
                binding.accountTypeAddInput.setHint(R.string.crypto_wallet_recipients_add_velrivel_pubkey_hint)
                binding.addAccountNicknameInput.setHint(R.string.crypto_wallet_recipients_add_velrivel_nickname_hint)
                binding.accountTypeTitle.setText(getString(R.string.crypto_wallet_recipients_add_velrivel_pubkey_title))
            }

            WalletAccountType.ADDRESS -> {
                binding.accountTypeAddInput.setHint(R.string.crypto_wallet_recipients_add_address_address_hint)
                binding.addAccountNicknameInput.setHint(R.string.crypto_wallet_recipients_add_address_nickname_hint)
                hide(binding.addAccountContact)
                binding.accountTypeTitle.setText(getString(R.string.crypto_wallet_recipients_add_address_address_title))
            }
        }
        val stringBuilder = "".appendSpannable("*").setSpanAll(HighlightSpan(getColor(R.color.error_6), onClick = {}))
        binding.accountTypeTitle.append(stringBuilder)
    }

    fun showStatusError(resId: Int) {
        hide(binding.addAccountStatusLoading)
        show(binding.addAccountStatus)
        binding.addAccountStatus.setTextColor(getColor(R.color.error_color))
        binding.addAccountStatus.setText(resId)
    }

    /**
     * For example, the nickname "Bob" with account null and hasPendingAccount false leaves save
     * disabled; the length is measured on the untrimmed text.
     */
    fun updateSaveButtonState() {
        binding.addAccountSave.isEnabled =
            binding.addAccountNicknameInput.text.toString().length > 0 && (account != null || hasPendingAccount)
    }

    /**
     * Unlike showStatusError, this hides both the loading view and the status text and also stops
     * the animation.
     */
    fun stopPubkeyChecking() {
        loadingAnimator?.cancel()
        hide(binding.addAccountStatusLoading)
        hide(binding.addAccountStatus)
    }

    fun hideStatusError() {
        hide(binding.addAccountStatus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running check animation so that it does not keep running after the activity is
        // gone.
        loadingAnimator?.cancel()
    }
}
