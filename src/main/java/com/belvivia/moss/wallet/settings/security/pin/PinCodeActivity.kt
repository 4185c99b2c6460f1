/*
 * Screen for entering a six-digit PIN, whose title and tips depend on type, which
 * PinCodeActivity_Inject fills from the intent extras that IntentCreator writes. setupViews builds
 * a six-dot progress row and a twelve-key keypad, then starts loadPinCodeData in lifecycleScope.
 * PinCodeStateCollector reacts to the view model's UI state by reading type, requestPath and
 * pinCode, and sends errors through showError. An error either opens a freeze dialog, whose result
 * AlertDialogResultListener handles, or resets the entry through showErrorAndReset.
 */
package com.belvivia.moss.wallet.settings.security.pin

import android.content.Context
import android.content.Intent
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.binding2.PinCodeBinding
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.vm.PinCodeVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import kotlinx.coroutines.launch
import app.wallet.ui.PinCodeRecyclerSetup
import app.wallet.ui.RecyclerSelectionHelper
import app.viewmodel.viewModelForN

class PinCodeActivity : BaseActivity2<PinCodeVM, PinCodeBinding>() {

    /**
     * Null until setupViews runs; showErrorAndReset reaches both adapters only through safe calls.
     */
    var pinDotAdapter: RecyclerSelectionHelper? = null
    var keypadAdapter: PinCodeRecyclerSetup? = null
    /**
     * The PIN that PinCodeStateCollector hands to the PinRequester service or to
     * ModifyPinCodeService.
     */
    var pinCode: String = ""
    var tempPinCode: String = ""

    /**
     * Screen mode from the "type" extra; 0 means no extra was supplied, which matches no branch in
     * setupViews and no action in PinCodeStateCollector.
     */
    @AttrValueAutowiredAnno
    var type: Int = 0

    /**
     * Name of the PinRequester service to use, from the "requestPath" extra;
     * "delete_wallet_account" also changes how PinCodeResultCallback finishes.
     */
    @AttrValueAutowiredAnno
    var requestPath: String = ""

    class IntentCreator {
        companion object {
            /**
             * The extra keys "type" and "requestPath" must match the keys that
             * PinCodeActivity_Inject reads.
             */
            @JvmStatic
            fun createIntent(context: Context, type: Int, requestPath: String): Intent {
                val builder: ActivityIntents.Builder = ActivityIntents.Builder()
                builder.setTargetClass(context, PinCodeActivity::class.java)
                val intent = builder.intent
                intent.putExtra("type", type)
                intent.putExtra("requestPath", requestPath)
                return intent
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return PinCodeBinding.inflate(layoutInflater)
    }

    /**
     * Keeps the side and top insets but drops the bottom one, e.g. (0, 48, 0, 96) becomes (0, 48,
     * 0, 0).
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    override fun setupViews() {
        // Example: type 3 shows the reset-verify text, and on success PinCodeStateCollector
        // reopens this screen with type 4, which shows the set text. Values outside these cases
        // leave both texts untouched.
        when (type) {
            0x01,
            0x04,
            0x06 -> {
                binding.tvPinCodeTitle.text = getString(R.string.crypto_wallet_security_pin_code_set_title)
                binding.tvPinCodeTips.text = getString(R.string.crypto_wallet_security_pin_code_set_content)
            }

            0x02,
            0x05,
            0x07 -> {
                binding.tvPinCodeTitle.text = getString(R.string.crypto_wallet_security_pin_confirm_title)
                binding.tvPinCodeTips.text = getString(R.string.crypto_wallet_security_pin_confirm_content)
            }

            0x03 -> {
                binding.tvPinCodeTitle.text = getString(R.string.crypto_wallet_security_pin_reset_verify_title)
                binding.tvPinCodeTips.text = getString(R.string.crypto_wallet_security_pin_reset_verify_content)
            }

            0x08 -> {
                binding.tvPinCodeTitle.text = getString(R.string.crypto_wallet_security_pin_verify_set_title)
                binding.tvPinCodeTips.text = getString(R.string.crypto_wallet_security_pin_verify_set_content)
            }
        }

        pinDotAdapter = RecyclerSelectionHelper(binding.rvPinCodeCount)
        // One entry per PIN digit.
        pinDotAdapter?.adapter?.models = (listOf(1, 2, 3, 4, 5, 6))

        keypadAdapter = PinCodeRecyclerSetup(binding.rvPinCode, this)
        // Twelve keys: the digits 1 to 9, then Back, 0 and delete.
        keypadAdapter?.adapter?.models = (listOf(
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "Back", "0", "delete"
        ))

        lifecycleScope.launch { loadPinCodeData() }
    }

    override fun createViewModel(): PinCodeVM {
        // ActivityProvider and ViewModelStoreProvider are how viewModelForN reaches the activity's
        // viewModelStore for PinCodeVM.
        val s = ActivityProvider(this)
        return viewModelForN(this, PinCodeVM::class, ViewModelStoreProvider(s)).value
    }

    /**
     * Shows the message and returns entry to its start: the dot row's selected index goes to 0 and
     * the keypad's collected items are cleared.
     */
    fun showErrorAndReset(message: String) {
        binding.tvPinCodeError.text = message
        ViewUtils.show(binding.tvPinCodeError)
        pinDotAdapter?.selectedIndex = 0
        keypadAdapter?.items?.clear()
    }

    /**
     * Runs updateSelectCount in lifecycleScope, so it is cancelled if the activity is destroyed
     * first.
     */
    fun submitSelectedPins(selectPinCodes: ArrayList<String>) {
        lifecycleScope.launch { updateSelectCount(selectPinCodes) }
    }

    companion object {
        /**
         * Action code passed to AlertDialogResultListener; its branch finishes the activity when
         * the dialog answer is positive.
         */
        const val ALERT_DIALOG_RESULT_CODE: Int = 0x0

        /**
         * Dispatches on error type: a wallet freeze opens a dialog whose text gives the cached
         * profile's downgrade cooldown in hours (0 when no profile is cached), and any other error
         * resets entry through showErrorAndReset.
         */
        @JvmStatic
        fun showError(activity: PinCodeActivity, e: UiError) {
            when (e) {
                is ApiError.WalletFreezeError -> {
                    // The listener is registered before the dialog is shown, so the dialog's
                    // result has a receiver, and it is tied to the activity's lifecycle.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        AlertDialogResultListener(activity, ALERT_DIALOG_RESULT_CODE)
                    )
                    //配置弹窗信息
                    AlertDialogFragment.newTextInstance(
                        null,
                        activity.getString(R.string.service_general_security_downgraded_multi_logged_tip_android, TimeUtils.secondsToHours(UserProfileCache.userProfile?.downgradeCooldownSecs ?: 0L)),
                        null,
                        R.string.universal_done_button
                    ).show(activity.supportFragmentManager, "AlertDialogFragment")
                    // Invisible keeps the error label's space, so the layout does not shift while
                    // the dialog is up.
                    ViewUtils.makeInvisible(activity.binding.tvPinCodeError)
                }

                else -> {
                    // A null message shows as an empty error label.
                    activity.showErrorAndReset(e.message ?: "")
                }
            }
        }
    }
}
