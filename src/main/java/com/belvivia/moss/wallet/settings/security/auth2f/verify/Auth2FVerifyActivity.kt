/*
 * Shows a two-factor code entry screen and submits the typed code by one of two routes, chosen
 * from the launch extras. Type 1 sends the code through WalletSignVM.sign and reacts to its
 * signState flow. Any other type looks up a PinRequester service registered under requestPath and
 * handles its callback directly. Both routes toggle the loading indicator, then either leave the
 * screen or pass the failure to showVerifyError, which opens an alert dialog for three specific
 * errors and otherwise shows the error text inline.
 */
package com.belvivia.moss.wallet.settings.security.auth2f.verify

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.Auth2FVerifyBinding
import app.viewmodel.viewModelForN
import base.BaseActivity2
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.util.ViewUtils.setOnClick
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.WalletSignReq
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import com.belvivia.moss.wallet.vm.WalletSignVM
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import redpacket.AuthMethod
import redpacket.PinRequester
import redpacket.ResultCallback

class Auth2FVerifyActivity : BaseActivity2<WalletSignVM, Auth2FVerifyBinding>() {

    /**
     * Read from the "type" extra and 0 when absent; 1 selects the view-model route, and 3 changes
     * where the requester route goes on success.
     */
    private var verifyType: Int = 0
    /**
     * Service key for the PinRequester lookup and empty when the extra is missing; the value
     * "delete_wallet_account" changes both success and error handling.
     */
    var requestPath: String = ""

    override fun createBinding(): Auth2FVerifyBinding {
        return Auth2FVerifyBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        verifyType = intent.getIntExtra("type", 0)
        requestPath = intent.getStringExtra("request_path") ?: ""
        // The toolbar action only finishes, so unlike the back callback below it sets no result
        // code.
        mBinding.toolbar.setTitleResAndAction(
            R.string.crypto_wallet_security_twofa_verify_page_title,
            false
        ) { finish() }

        mBinding.verifySubmit.setOnClick {
            // Type 1 signs through the view model; other types go through the requester registered for the path
            if (verifyType == 1) {
                // No loading call here because the signState collector below shows and hides
                // loading from the Loading, Success and Error states.
                mViewModel.sign(
                    WalletSignReq(
                        mfaCode = mBinding.etCode.text.toString()
                    )
                )
            } else {
                // The requester route has no state flow, so loading is turned on here and each
                // callback branch turns it off.
                setLoading(true)
                // The same screen serves several flows, each distinguished by the PinRequester
                // registered under requestPath; the star projection fits because the callback
                // receives the result as Any.
                val requester = service<PinRequester<*>>(requestPath)
                requester?.request(
                    lifecycleScope,
                    Pair(AuthMethod.TWO_FA, mBinding.etCode.text.toString()),
                    object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            hideLoading()
                            // Type 3 forwards to the wallet /security route with CLEAR_TOP and
                            // finishes once the forward completes; every other type simply
                            // finishes.
                            when (verifyType) {
                                3 -> {
                                    Router.with(this@Auth2FVerifyActivity)
                                        .host("wallet")
                                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .path("/security")
                                        .forward {
                                            finish()
                                        }
                                }
                                else -> {
                                    // Example: type 2 with requestPath "delete_wallet_account"
                                    // opens DeleteWalletAccountResultActivity with 0 before
                                    // finishing, while type 2 with any other path just finishes.
                                    if (requestPath == "delete_wallet_account") {
                                        startActivity(
                                            DeleteWalletAccountResultActivity.IntentFactory.createIntent(
                                                0,
                                                this@Auth2FVerifyActivity
                                            )
                                        )
                                    }
                                    finish()
                                }
                            }
                        }

                        override fun onError(error: UiError) {
                            hideLoading()
                            // Only the account-deletion flow closes the screen on error, and it
                            // keeps the screen open for invalid MFA, failed safe check and
                            // verify-too-fast errors. Example: deletion with WalletMfaInvalidError
                            // shows the error, and deletion with any other error finishes
                            // silently. Every other path always shows the error.
                            if (requestPath == "delete_wallet_account"
                                && error !is ApiError.WalletMfaInvalidError
                                && error !is ApiError.WalletSafeCheckFailedError
                                && error !is ApiError.WalletVerifyFastError
                            ) {
                                finish()
                            } else {
                                showVerifyError(this@Auth2FVerifyActivity, error)
                            }
                        }
                    }
                )
            }
        }

        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            // Any edit hides the last error, and submit is enabled only while the field has text,
            // so clearing the field disables it again.
            override fun afterTextChanged(s: Editable?) {
                ViewUtils.makeInvisible(mBinding.verifyError)
                mBinding.verifySubmit.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so results that arrive while
            // it is stopped are still handled; states other than Loading, Success and Error are
            // ignored.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.signState.collect {
                    if (it is UiState.Loading) {
                        setLoading(true)
                    } else if (it is UiState.Success) {
                        hideLoading()
                        Router.with(this@Auth2FVerifyActivity)
                            .host("wallet")
                            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .path("/security")
                            .forward {
                                finish()
                            }
                    } else if (it is UiState.Error) {
                        hideLoading()
                        // Uses the same error handling as the requester route, so dialogs and
                        // inline text behave alike for both.
                        Auth2FVerifyActivity.showVerifyError(this@Auth2FVerifyActivity, it.e)
                    }
                }
            }
        }

        // Back press sets result code 89478485 before finishing; the expired-QR dialog in
        // showVerifyError also leaves through this callback.
        onBackPressedDispatcher.addCallback {
            setResult(89478485)
            finish()
        }

        // Posted on the field with a 200 ms delay so the input popup runs after setupViews has
        // returned.
        mBinding.etCode.postDelayed({
            ViewUtils.popupInput(mBinding.etCode)
        }, 200)
    }

    override fun createViewModel(): WalletSignVM {
        val ownerProducer: () -> BaseActivity2<*, *> = { this }
        // The view model is scoped to this activity's own ViewModelStore through the ownerProducer
        // lambda.
        return viewModelForN(this, WalletSignVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Keeps the left, top and right insets but drops the bottom one to 0.
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    object IntentFactory {
        /**
         * The extra keys must match the "type" and "request_path" keys that setupViews reads.
         */
        fun createIntent(context: Context, type: Int, requestPath: String): Intent {
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(context, Auth2FVerifyActivity::class.java)
            val intent = builder.intent
                .apply {
                    putExtra("type", type)
                    putExtra("request_path", requestPath)
                }
            return intent
        }
    }

    companion object {

        /**
         * Each of the three alert cases registers a result listener under
         * "alert_dialog_request_key", bound to the activity's lifecycle, then shows the dialog and
         * hides the inline error. Any other error goes to the inline text view.
         */
        fun showVerifyError(activity: Auth2FVerifyActivity, error: UiError) {
            if (error is ApiError.WalletPinCodeInvalidError) {
                // A positive dialog result finishes the activity; registering under the same key
                // replaces any earlier listener, so only the latest dialog's action runs.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity
                ) { _, bundle ->
                    val restartNow = bundle.getBoolean("alert_dialog_is_positive_key")
                    if (restartNow) {
                        activity.finish()
                    }
                }

                val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newInstance(
                    R.string.service_general_security_interference_conflict_error_title,
                    R.string.service_general_security_interference_conflict_error_content,
                    null,
                    R.string.universal_done_button,
                    null
                )
                alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")

                ViewUtils.makeInvisible(activity.mBinding.verifyError)

            } else if (error is ApiError.WalletMfaQrcodeExpiredError) {
                // A positive result goes through the back dispatcher rather than finish, so the
                // back callback's result code is set as well.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity
                ) { _, bundle ->
                    val restartNow = bundle.getBoolean("alert_dialog_is_positive_key")
                    if (restartNow) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }

                val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newInstance(
                    R.string.crypto_wallet_security_twofa_set_verify_qr_timeout_popup_title,
                    R.string.crypto_wallet_security_twofa_set_verify_qr_timeout_popup_content,
                    null,
                    R.string.universal_done_button
                )
                alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")

                ViewUtils.makeInvisible(activity.mBinding.verifyError)
            } else if (error is ApiError.WalletFreezeError) {
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity
                ) { _, bundle ->
                    val restartNow = bundle.getBoolean("alert_dialog_is_positive_key")
                    if (restartNow) {
                        activity.finish()
                    }
                }

                // The cooldown comes from the cached profile's downgradeCooldownSecs and falls
                // back to 0 seconds when no profile is cached, then TimeUtils.secondsToHours
                // converts it to hours for the message.
                val userProfile = UserProfileCache.walletUserProfile
                val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    activity.getString(
                        R.string.service_general_security_downgraded_multi_logged_tip_android,
                        TimeUtils.secondsToHours(userProfile?.downgradeCooldownSecs ?: 0L)
                    ),
                    null,
                    R.string.universal_done_button
                )
                alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")

                ViewUtils.makeInvisible(activity.mBinding.verifyError)
            } else {
                // A null message leaves the error view with empty text, but the view is still made
                // visible.
                activity.mBinding.verifyError.text = error.message ?: ""
                ViewUtils.show(activity.mBinding.verifyError)
            }
        }
    }
}
