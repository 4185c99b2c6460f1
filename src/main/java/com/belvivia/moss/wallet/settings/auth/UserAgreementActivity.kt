/*
 * On creation, places a `UserAgreementFragment` in the container under the request key
 * `"requestKey"` and passes it the two injected flags. It then sets up the back control in one of
 * three ways. When a result carries `resultAgreementOk` = true, the activity returns `RESULT_OK`
 * and closes. When the agreement fragment's view is destroyed while the activity is still running,
 * the activity also closes.
 */
package com.belvivia.moss.wallet.settings.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import com.belvivia.moss.base.util.ViewUtils
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import databinding.UserAgreementActivityBinding
import orzs.faawt.ckj_20260322175801.R
import androidx.viewbinding.ViewBinding

/**
 * Hosts [UserAgreementFragment] and reacts to the result it reports.
 */
@RouterAnno(path = "/service_agreement")
class UserAgreementActivity : BaseActivity<UserAgreementActivityBinding>() {

    /**
     * Injected from intent extras by `UserAgreementActivity_Inject`. It defaults to false.
     */
    @AttrValueAutowiredAnno
    var isUpdate: Boolean = false

    @AttrValueAutowiredAnno
    var isShowSignedAgreements: Boolean = false

    override fun createBinding(): ViewBinding {
        return UserAgreementActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // This key must equal the one given to `setFragmentResultListener` below, or results never
        // arrive.
        UserAgreementFragment.newInstance(
            requestKey = "requestKey", isUpdate = isUpdate, isShowSignedAgreements = isShowSignedAgreements
        ).also {
            supportFragmentManager.beginTransaction()
                .replace(binding.walletUserAgreementContainer.id, it)
                .commit()
        }

        // `isShowSignedAgreements` wins over `isUpdate`. With both true, the back control shows
        // only the back icon with empty text.
        if (isShowSignedAgreements) {
            binding.back.text = ""
            ViewUtils.setStartDrawable(binding.back, R.drawable.ic_back)
            ViewUtils.setOnClick(binding.back) { finish() }
        } else if (isUpdate) {
            ViewUtils.show(binding.back)
            binding.back.setText(R.string.service_general_back_btn)
            ViewUtils.setStartDrawable(binding.back, 0)
            ViewUtils.setOnClick(binding.back) { finish() }
        } else {
            // Neither flag set: the back control is invisible but keeps its layout space, and its
            // click goes to `UserAgreementClickListener`.
            ViewUtils.makeInvisible(binding.back)
            ViewUtils.setOnClick(binding.back, UserAgreementClickListener(this, 2))
        }

        // `getBoolean` yields false for a missing key, so any other result leaves the activity
        // open.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { _, bundle ->
            // A signed agreement answers the caller with RESULT_OK, which the wallet service
            // interceptor waits for.
            if (bundle.getBoolean("resultAgreementOk")) {
                setResult(RESULT_OK)
                finish()
            }
        }

        // The `true` argument makes the callback also see fragments nested in child fragment
        // managers. The type check below limits closing to `UserAgreementFragment`.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewDestroyed(
                    fm: FragmentManager,
                    f: Fragment
                ) {
                    super.onFragmentViewDestroyed(fm, f)
                    // Skips the call while the activity is already finishing or destroyed, such as
                    // when its own teardown destroys the fragment views.
                    if (isFinishing) return
                    if (isDestroyed) return
                    if (f is UserAgreementFragment) {
                        finish()
                    }
                }
            }, true
        )
    }

    companion object {
        const val defaultValue = 0
    }
}
