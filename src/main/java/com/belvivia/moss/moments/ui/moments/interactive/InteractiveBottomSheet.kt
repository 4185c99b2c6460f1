/*
 * Bottom sheet with two actions: allMessage opens the full interactions list and cancel only
 * closes the sheet. Both clicks go through InteractiveSheetClickAction, with kind 0 for the list
 * and 1 for cancel.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.util.ViewUtils
import app.moments.binding.InteractiveBottomSheetBinding
import dialog.BaseBindingDialogFragment

class InteractiveBottomSheet : BaseBindingDialogFragment<InteractiveBottomSheetBinding>() {
    override fun createBinding(): ViewBinding {
        return InteractiveBottomSheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setOnClick(binding.allMessage, InteractiveSheetClickAction(this, 0))
        ViewUtils.setOnClick(binding.cancel, InteractiveSheetClickAction(this, 1))
    }
}
