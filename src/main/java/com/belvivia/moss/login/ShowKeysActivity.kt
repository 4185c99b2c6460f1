/*
 * Shown after an account is created. On create it calls ActivityStack.finishAllButTop and wires
 * Next to IntroClickListener with code 2. It then fills the page from the current user: the npub
 * is shown and copyable, the name fills the title template, and the nsec goes to the private-key
 * view.
 */
package com.belvivia.moss.login

import android.os.Bundle
import base.BaseActivity
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import loginbinding.ShowKeysBinding

/**
 * 创建账号成功，显示私钥页面
 */
class ShowKeysActivity : BaseActivity<ShowKeysBinding>() {

    override fun createBinding(): ShowKeysBinding =
        ShowKeysBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.finishAllButTop()
        binding.btnNext.setOnClickListener(IntroClickListener(this, 2))

        val u = UserManager.getCurrentUser()
        // With no current user, the key fields keep their layout defaults.
        if (u != null) {
            val u2: User = u
            binding.etPublicKey.text = u2.npub
            binding.ivCopyPublicKey.setCopyText(u2.npub)
            binding.tvTitle.text = getString(R.string.tpl_generate_key_header, u2.name)
            binding.vPrivateKey.setPrivateKey(u2.nsec)
        }

    }

    companion object {
        const val defaultCode = 0
    }
}
