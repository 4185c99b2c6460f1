/*
 * Submits edited contact details: on the view model's scope it sets the inherited results entry at
 * index 2 to false, then calls resolveContactId with a null last argument.
 */
package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.vm.BaseContactApplyAndExternalInfoVM
import kotlinx.coroutines.launch

class EditContactVM : BaseContactApplyAndExternalInfoVM() {
    fun submit(pubkey: String, alias: String, remark: String, tags: List<String>?) {
        viewModelScope.launch {
            results[2] = false
            resolveContactId(pubkey, alias, remark, tags, null)
        }
    }
}
