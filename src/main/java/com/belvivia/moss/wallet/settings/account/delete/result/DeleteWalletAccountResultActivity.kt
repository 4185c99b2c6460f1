/*
 * Shows the outcome of a wallet account termination: an int result type read from the launching
 * intent switches the image, tip text and button label between a success state (TYPE_DEFAULT) and
 * a failure state. IntentFactory writes that value under EXTRA_TYPE, and setupViews reads it back
 * under the same key, so both must keep using the same constant. The system back press is consumed
 * by an empty callback, which leaves the toolbar close icon and the bottom button as the only ways
 * out. The window insets are passed on with their bottom value set to 0.
 */
package com.belvivia.moss.wallet.settings.account.delete.result

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.deleteaccount.result.DeleteResultClickHandler
import orzs.faawt.ckj_20260322175801.R
import binding.DeleteWalletAccountResultBinding
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.sdk.model.getStr
import base.BaseActivity2
import app.viewmodel.CommentPreviewViewModel
import app.viewmodel.viewModelForN

class DeleteWalletAccountResultActivity :
    BaseActivity2<CommentPreviewViewModel, DeleteWalletAccountResultBinding>() {

    /**
     * Stays null until setupViews runs. After that it always holds the intent value or
     * TYPE_DEFAULT.
     */
    var resultType: Int? = null

    override fun createBinding(): ViewBinding = DeleteWalletAccountResultBinding.inflate(layoutInflater)

    override fun createViewModel(): CommentPreviewViewModel {
        val ownerProducer = { this }
        // The store producer returns this activity's ViewModelStore, so the view model is scoped
        // to this activity. `.value` then gets the instance.
        return viewModelForN(this, CommentPreviewViewModel::class) { ownerProducer().viewModelStore }.value
    }

    override fun setupViews() {
        // getIntExtra falls back to TYPE_DEFAULT when the extra is absent, so an intent without
        // the extra takes the success branch below.
        resultType =
            intent.getIntExtra(IntentFactory.EXTRA_TYPE, TYPE_DEFAULT)
        // Intercepts the system back press
        onBackPressedDispatcher.addCallback(this) {
        }
        binding.toolbar.setMenuImage(R.drawable.ic_back_close) {
            finish()
        }

        binding.toolbar.setTitleToggleBack(R.string.crypto_wallet_tokark_acct_termination_page_title.getStr(), false)

        // Any type other than TYPE_DEFAULT (including a missing one) shows the failure state
        if (resultType != TYPE_DEFAULT) {
            binding.ivResult.setImageResource(R.drawable.ic_wallet_delete_account_failed)
            binding.tvResult.text = R.string.crypto_wallet_tokark_acct_termination_failed_page_tip.getStr()
            binding.btnDelete.text = R.string.universal_retry_on_load_fail.getStr()
        } else {
            binding.ivResult.setImageResource(R.drawable.ic_select_contact_selected)
            binding.tvResult.text = R.string.crypto_wallet_tokark_acct_termination_done_page_tip.getStr()
            binding.btnDelete.text =
                R.string.crypto_wallet_tokark_acct_termination_done_page_back_btn.getStr()
        }
        // Back goes to the chats with the termination notice; retry reopens the delete screen.
        binding.btnDelete.setOnClick(DeleteResultClickHandler(this))
    }


    /**
     * Keeps the left, top and right insets as they are and replaces the bottom one with 0.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        return Insets.of(
            insets.left, insets.top,
            insets.right,
            0
        )
    }

    object IntentFactory {
        const val EXTRA_TYPE = "args_type"
        /**
         * Builds an intent that targets this activity and carries the result type under
         * EXTRA_TYPE. For example, createIntent(0, ctx) opens the success state and
         * createIntent(1, ctx) opens the failure state.
         */
        fun createIntent(resultType: Int, context: Context): Intent =
            ActivityIntents.Builder()
                .apply { setTargetClass(context, DeleteWalletAccountResultActivity::class.java) }
                .intent
                .apply {
                    putExtra(EXTRA_TYPE, resultType)
                }
    }

    companion object {
        /**
         * The only value the screen treats as success. Every other int shows the failure state.
         */
        const val TYPE_DEFAULT = 0
    }
}
