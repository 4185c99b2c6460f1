/*
 * Handles the register screen's clicks, choosing by action: 0 goes back, 1 opens the bio editor,
 * and any other value opens the gender picker.
 */
package com.belvivia.moss.login

import android.view.View
import orzs.faawt.ckj_20260322175801.R
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import app.fragment.GenderService

/**
 * 注册账号
 */
class RegisterClickListener(
    private val activity: RegisterActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // Opens the profile edit route with the current bio; RegisterResultHandler action
                // 1 writes the edited text back when the result is RESULT_OK.
                Router.with(activity).host("my").path("/profile-input-edit")
                    .putInt("title", R.string.description_tips)
                    .putString("content", activity.binding.etUserBio.text.toString())
                    .requestCodeRandom()
                    .forwardForResult(RegisterResultHandler(activity, 1))
            }

            else -> {
                // The gender service is looked up at click time; if none is found the click does
                // nothing.
                val genderService = GenderService::class.service()
                genderService?.showFragment(
                    activity,
                    activity.supportFragmentManager,
                    activity.gender,
                    RegisterResultHandler(activity, 0)
                )
            }
        }
    }
}
