/*
 * Shows the logout confirmation popup. Its cancel and logout buttons get their listeners once the
 * view exists.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import android.view.View
import databinding.FragmentLogoutPopupBinding
import dialog.BaseBindingDialogFragment as BasePopUpFragment

class LogOutPopUpFragment :
    BasePopUpFragment<FragmentLogoutPopupBinding>() {


    companion object {}

    override fun createBinding() = FragmentLogoutPopupBinding.inflate(layoutInflater)




    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share LogoutClickListener and differ only by the second argument: 0 for
        // cancel, 1 for logout.
        getBinding().logoutBtnCancel.setOnClickListener(LogoutClickListener(this, 0))
        getBinding().logoutBtn.setOnClickListener(LogoutClickListener(this, 1))
    }
}
