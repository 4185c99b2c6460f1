/*
 * Shows the delete-account popup on top of a fragment-scoped DeleteAccountVM. loadData starts
 * deleteAccountLoadDataCoroutine and wires both buttons to one DeleteAccountClickListener class.
 * The listeners differ only by their second argument: 0 for cancel and 1 for delete.
 */
package com.belvivia.moss.my.settings

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.belvivia.moss.my.settings.vm.DeleteAccountVM
import databinding.FragmentDeleteAccountPopupBinding
import dialogs.BaseVmBindingDialogFragment as BaseVMPopUpFragment

class DeleteAccountPopUpFragment :
    BaseVMPopUpFragment<DeleteAccountVM, FragmentDeleteAccountPopupBinding>() {


    companion object {}

    override fun createBinding() = FragmentDeleteAccountPopupBinding.inflate(layoutInflater)



    override fun loadData() {
        // The coroutine runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch { deleteAccountLoadDataCoroutine() }
        getBinding().logoutBtnCancel.setOnClickListener(DeleteAccountClickListener(this, 0))

        getBinding().btnDeleteAccount.setOnClickListener(DeleteAccountClickListener(this, 1))
    }
    override fun createViewModel() = viewModels<DeleteAccountVM>().value
}
