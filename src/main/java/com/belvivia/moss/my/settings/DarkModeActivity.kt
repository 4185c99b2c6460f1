/*
 * Lets the user choose a Night, Day or Auto ui mode. onCreate reads the current user and returns
 * early without wiring any clicks when there is none. Otherwise it reflects user.uiMode in the
 * views and attaches DarkModeClickListener to both options and the switch. setDarkMode and
 * setLightMode write the mode onto the user object and move the selected state and check icon
 * between the two rows.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.req.account.User
import mybinding.DarkModeBinding

class DarkModeActivity: BaseActivity<DarkModeBinding>() {

    override fun createBinding(): DarkModeBinding = DarkModeBinding.inflate(layoutInflater)

    fun setDarkMode(user: User) {
        // This changes the User instance passed in, which is the same object the click listeners
        // hold.
        user.uiMode = "Night"
        binding.tvLightMode.isSelected = false
        binding.tvDarkMode.isSelected = true
        // Only the chosen row carries the check drawable, at the end position. The other row is
        // cleared with four zeros, meaning no drawables.
        binding.tvDarkMode.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_selected_brand,
            0
        )
        binding.tvLightMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setLightMode(user: User) {
        user.uiMode = "Day"
        binding.tvLightMode.isSelected = true
        binding.tvDarkMode.isSelected = false
        binding.tvLightMode.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_selected_brand,
            0
        )
        binding.tvDarkMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

    }

    fun applyUiMode(user: User) {
        // Night and Day show the selector with the switch off. Auto checks the switch and hides
        // the selector. Any other value matches no branch and leaves the views as inflated.
        when(user.uiMode) {
            "Night" -> {
                ViewUtils.show(
                    binding.llModeSelector
                )
                binding.btnSwitch.isChecked = false
                // setDarkMode writes "Night" back, which is the value already held, so the mode
                // does not change.
                setDarkMode(user)
            }
            "Day" -> {
                ViewUtils.show(
                    binding.llModeSelector
                )
                binding.btnSwitch.isChecked = false
                setLightMode(user)
            }
            "Auto" -> {
                binding.btnSwitch.isChecked = true
                ViewUtils.hide(binding.llModeSelector)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setTitleResAndAction(R.string.settings_dark_mode_title, true) {
            finish()
        }

        val user = UserManager.getCurrentUser()
        // The toolbar is set before this check, so back still works when there is no user.
        user?: run {
            return
        }

        applyUiMode(user)

        // Each choice is saved and then applied to the app.
        binding.tvDarkMode.setOnClickListener(DarkModeClickListener(this, user, 0))

        // The codes are 0 for dark and 1 for light. The switch uses another constructor, with the
        // user first.
        binding.tvLightMode.setOnClickListener(DarkModeClickListener(this, user, 1))

        binding.btnSwitch.setOnClickListener(DarkModeClickListener(user, this))

    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
