/*
 * Runs the two-factor setup screen: it asks the view model for a secret and a QR code, decrypts
 * both with the IV from the same response, then shows a masked secret and the QR image. The copy
 * button uses the full decrypted secret kept in topoPassword. The next button opens the verify
 * screen for a result. View model results arrive as UiState events on its event channel, collected
 * in setupViews before initTwoFa starts the request.
 */
package com.belvivia.moss.wallet.settings.security.auth2f

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.vm.Auth2VM
import com.hjq.toast.Toaster
import databinding.ActivityAuth2fBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.viewmodel.viewModelForN

class Auth2FActivity : BaseActivity2<Auth2VM, ActivityAuth2fBinding>() {

    /**
     * Holds the full decrypted secret from the last Success, and stays empty until one arrives.
     * Copying before that copies an empty string.
     */
    private var topoPassword = ""

    // Keeps the left, top and right insets and drops the bottom one
    override fun applyWindowInsets(insets: Insets): Insets = Insets.of(insets.left,insets.top,insets.right,0)

    /**
     * The view model store comes from this activity through ViewModelStoreProvider wrapping
     * ActivityProvider, so the view model is scoped to this screen.
     */
    override fun createViewModel(): Auth2VM = viewModelForN(
        this, Auth2VM::class, ViewModelStoreProvider(ActivityProvider(this))
    ).value

    /**
     * A return from the verify screen with its cancel code (back, or an expired QR code) loads a
     * fresh secret and QR code and keeps this screen open. A verified code goes on to the security
     * screen, which clears this one.
     */
    private val verifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            com.belvivia.moss.call.ActivityResultHandler(this, 6).onActivityResult(it)
        }

    override fun setupViews() {
        requireBinding().tvAuthQrExpired.text = getString(R.string.crypto_wallet_security_twofa_set_page_qr_timeout_tip_android,"5")

        requireBinding().auth2fToolbar.setTitleResAndAction(R.string.crypto_wallet_security_twofa_set_page_title, true){
            finish()
        }

        requireBinding().ivCopyAuth2f.setOnClick {
            // Copies the unmasked secret, not the masked text shown in tv2faCode.
            ClipboardUtils.copyToClipboard(topoPassword) { SwitchValueSupplier(12)() }
        }

        requireBinding().tvAuth2fNext.setOnClick {
            // Launched through verifyLauncher so the verify screen's result comes back to this
            // screen.
            verifyLauncher.launch(ActivityIntents.Builder().apply {
                setTargetClass(this@Auth2FActivity, Auth2FVerifyActivity::class.java)
            }.intent.apply {
                putExtra("type",1)
            })
        }

        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED, restarts if it reaches
            // CREATED again, and stops on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventChannel.collect{
                    when(it) {
                        is UiState.Loading -> {
                            showLoading(true)
                        }
                        is UiState.Success -> {
                            showLoading(false)
                            // The secret is decrypted before the emptiness checks, so an empty
                            // result from decryption also leads to the network-error toast.
                            topoPassword = EncryptUtils.decryptWalletAes(it.data!!.topoPassword,it.data!!.iv)
                            if (topoPassword.isNotEmpty()
                                && it.data!!.qrCode.isNotEmpty()
                                && it.data!!.iv.isNotEmpty()){

                                (requireBinding().tv2faCode as TextView).apply {
                                    // Masks secrets longer than 5 characters: a 16-character
                                    // "ABCDEFGHIJKLWXYZ" shows as "ABCDE****LWXYZ". Secrets of 5
                                    // characters or fewer are shown whole.
                                    if (topoPassword.length > 5)
                                        text = topoPassword.substring(0,5) + "****" + topoPassword.substring(topoPassword.length - 5,topoPassword.length)
                                    else text = topoPassword
                                }

                                val aesDecrypt = EncryptUtils.decryptWalletAes(it.data!!.qrCode,it.data!!.iv)

                                //绘制二维码
                                var qrCodeBitmap : Bitmap? = null
                                try {
                                    // Keeps only the part after a "data:...;base64," prefix. With
                                    // no prefix, the whole string is used.
                                    val base64String= aesDecrypt.substringAfter("base64,",aesDecrypt)
                                    // Base64.decode throws IllegalArgumentException on bad input.
                                    // The catch then leaves qrCodeBitmap null.
                                    val decode = Base64.decode(base64String,Base64.DEFAULT)
                                    // decodeByteArray returns null when the bytes are not a
                                    // readable image.
                                    qrCodeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }

                                // A null bitmap clears the QR image instead of keeping an older
                                // one.
                                requireBinding().ivAuth2fQr.setImageBitmap(qrCodeBitmap)
                            }else Toaster.show(getString(R.string.toast_network_error))
                        }
                        is UiState.Error -> {
                            // Hides the loading view before the error toast, as the Success branch
                            // does.
                            showLoading(false)
                            Toaster.show(it.e.message)
                        }

                        else -> {}
                    }
                }
            }
        }

        // Starts the request whose Loading, Success and Error events the collector above handles.
        viewModel.initTwoFa()
    }

    override fun createBinding(): ActivityAuth2fBinding = ActivityAuth2fBinding.inflate(layoutInflater)

    companion object
}
