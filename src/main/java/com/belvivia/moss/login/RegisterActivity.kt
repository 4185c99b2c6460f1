/*
 * Registration screen that collects name, gender, bio, region and avatar, and wires each view to a
 * small listener class that receives this activity and an integer code. The Next button's listener
 * gets a Ref holder that createAccount later fills with the generated User. The avatar Ref starts
 * as an empty string and is also handed to LoadDataCollectCoroutine, which runs in the lifecycle
 * scope. Once the account is stored, completeRegistration marks the user logged in and moves on to
 * ShowKeysActivity.
 */
package com.belvivia.moss.login

import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.login.vm.RegisterVM
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.Language
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import loginbinding.ActivityRegisterBinding
import com.belvivia.moss.base.manager.ActivityStack
import movement.LinkMovementHelper
import app.ids.replaceAllMatches
import app.viewmodel.viewModelForN

/**
 * 用户注册界面
 */
@RouterAnno(path = "/signup")
class RegisterActivity : BaseActivity2<RegisterVM, ActivityRegisterBinding>() {

    /**
     * Set from the Intent extras by RegisterActivity_Inject.
     */
    @AttrValueAutowiredAnno
    var isSwitchAccount = false
    var user: User? = null
    var gender: String = ""
    /**
     * Cleared by completeRegistration after its first full run, so later calls return at the
     * guard.
     */
    var shouldSubmit = true

    override fun createBinding() = ActivityRegisterBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.llTopHeader.setOnClickListener(RegisterClickListener(this, 0))
        binding.etUserName.addTextChangedListener(EnableButtonWatcher(this))
        binding.etUserBio.setOnClickListener(RegisterClickListener(this, 1))
        binding.tvSex.setOnClickListener(RegisterClickListener(this, 2))

        val user = Ref.ObjectRef<User>()
        binding.btnNext.setOnClickListener(RegisterProfileClickListener(this, user, 0))
        binding.eula.movementMethod = LinkMovementHelper.getInstance()

        val activityRef = WeakReference(this)
        // Each match of "EULA" in the terms string is handled by RegisterTermsLinkHandler, and the
        // movement method set above lets the TextView respond to link taps.
        binding.eula.text = getStr(R.string.tos_instruction).replaceAllMatches(
            "EULA",
            RegisterTermsLinkHandler(this, activityRef),
        )
        ViewUtils.loadAvatar(binding.ivAvatar, null)
        val avatar = Ref.ObjectRef<String>()
        avatar.element = ""

        binding.ivAvatar.setOnClickListener(RegisterProfileClickListener(this, avatar, 1))

        lifecycleScope.launch {
            LoadDataCollectCoroutine(this@RegisterActivity, avatar).invokeSuspend()
        }
    }

    override fun createViewModel(): RegisterVM {
        return this.viewModelForN(RegisterVM::class, RegisterViewModelStoreProvider(RegisterActivityProvider(this))).value
    }

    override fun applyWindowInsets(insets: Insets): Insets = insets

    companion object {

        /**
         * Finishes a successful sign-up in order. It stamps the current language and the login
         * flag on the user, records the user as logged in and as a contact, hides loading, closes
         * the Nostr client and refreshes the user. It then opens ShowKeysActivity, finishes this
         * screen and drops null entries from ActivityStack.
         */
        fun completeRegistration(registerActivity: RegisterActivity, user: User) {
            // 只处理一次
            if (!registerActivity.shouldSubmit) return

            user.language = Language.currentLanguage.value
            user.isLoginSuccess = true
            UserManager.markLoggedIn(user)
            GroupOperateManager.registerUserContact(user)
            registerActivity.hideLoading()
            NostrClient.close()

            GroupOperateManager.refreshUser(user)
            val intent = ActivityIntents.Builder()
            intent.setTargetClass(
                registerActivity,
                ShowKeysActivity::class.java,
            )
            registerActivity.startActivity(intent.intent)
            registerActivity.finish()
            ActivityStack.activities.removeIf { it == null }
            registerActivity.shouldSubmit = false
        }
    }

}
