/*
 * Login screen where a key is typed or pasted. Next is enabled only for non-blank input; when
 * tapped, it shows a loading dialog and passes the click to LoginClickOrResultHandler. setupViews
 * also links the header back to the introduction screen and builds the EULA text. It then starts
 * collectUiState in lifecycleScope, which cancels the collection when the activity is destroyed.
 * onDestroy clears CacheManager.loginActivity.
 */
package com.belvivia.moss.login

import android.content.ClipboardManager
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.belvivia.moss.base.fragment.login.LoginLoadingDialogFragment
import com.belvivia.moss.base.manager.CacheManager
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.login.vm.LoginVM
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.ids.replaceAllMatches
import kotlinx.coroutines.launch
import movement.LinkMovementHelper
import loginbinding.ActivityLoginBinding
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

@RouterAnno(path = "/")
class LoginActivity : BaseActivity2<LoginVM, ActivityLoginBinding>() {
    var user: User? = null

    override fun createViewModel(): LoginVM = viewModelForN(LoginVM::class, ViewModelStoreProvider(ActivityProvider(this))).value

    override fun createBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    @AttrValueAutowiredAnno
    var isSwitchAccount = false

    var loginFragment: LoginLoadingDialogFragment? = null

    override fun applyWindowInsets(insets: Insets): Insets = insets

    override fun setupViews() {
        binding.llTopHeader.setOnClickListener {
            startActivity(Intent(this, AppIntroductionActivity::class.java))
        }
        binding.btnNext.setOnClick {
            // Each tap creates a new loading dialog and keeps it in loginFragment before the click
            // is handled.
            loginFragment = LoginLoadingDialogFragment()
            loginFragment!!.show(supportFragmentManager, "loginFragment")
            LoginClickOrResultHandler(this, 0).invoke(it)
        }
        binding.etLoginPrivateKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit hides the invalid-key message; Next turns off for empty or whitespace-only
            // input, such as three spaces.
            override fun afterTextChanged(s: Editable?) {
                binding.tvInvalidKeyError.visibility = View.GONE
                binding.btnNext.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.btnPaste.setOnClickListener {
            // A null clipboard service or an empty clip leaves the field untouched. coerceToText
            // turns the first item into text even when it holds a URI or an intent, and setText
            // then fires the watcher above.
            val clip = getSystemService(ClipboardManager::class.java)?.primaryClip
            if (clip != null && clip.itemCount > 0) {
                binding.etLoginPrivateKey.setText(clip.getItemAt(0).coerceToText(this))
            }
        }

        // Set before the text, so taps on clickable spans in it can be handled.
        binding.eula.movementMethod = LinkMovementHelper.getInstance()
        val weakReference = WeakReference(this)
        // The terms string is run through replaceAllMatches with "EULA" and a
        // LoginTermsLinkHandler built from this activity and a weak reference to it.
        binding.eula.text = getStr(R.string.tos_instruction).replaceAllMatches("EULA", LoginTermsLinkHandler(this, weakReference))
        lifecycleScope.launch {
            // Each setupViews call passes a new Ref.ObjectRef.
            collectUiState(Ref.ObjectRef())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CacheManager.loginActivity = null
    }
}
