/*
 * Applies results returned to the register screen. Action 0 takes the gender picker's string and
 * updates the gender label and the activity's gender field. Any other action takes an
 * ActivityResult from the bio editor.
 */
package com.belvivia.moss.login

import android.app.Activity
import orzs.faawt.ckj_20260322175801.R
import com.xiaojinzi.component.bean.ActivityResult

/**
 * 注册业务回调
 */
class RegisterResultHandler(
    private val activity: RegisterActivity,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        // Null or empty means no gender: the label shows the none option and gender becomes the
        // empty string.
        if (action == 0) {
            @Suppress("UNCHECKED_CAST")
            val result = o as String?

            if (result.isNullOrEmpty()) {
                activity.binding.tvSex.setText(R.string.sign_up_gender_option_none)
                activity.gender = ""
            } else {
                activity.binding.tvSex.setText(
                    when (result) {
                        "female" -> R.string.gender_option_she
                        "male" -> R.string.gender_option_he
                        else -> 0
                    }
                )

                // Stored as given; for example "male" sets the he label and gender "male".
                activity.gender = result
            }
        } else {
            // Here o is expected to be an ActivityResult; a cancelled result leaves the bio
            // unchanged.
            val result = o as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val content = data?.getStringExtra("content")
                // If the data or the "content" extra is missing, content is null and is passed to
                // setText as is.
                activity.binding.etUserBio.setText(content)
            }
        }

        return Unit
    }

}
