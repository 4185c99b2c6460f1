/*
 * Shows a dialog that confirms a media delete. Cancel only closes it. Delete posts true under
 * result_delete_key, with request key MediaDeleteBottomSheetFragment, and then closes it.
 */
package com.belvivia.moss.media_preview

import android.os.Bundle
import android.view.View
import dialog.BaseBindingDialogFragment
import com.belvivia.moss.base.util.setOnClick
import databinding.MediaDeleteSheetBinding

class MediaDeleteBottomSheetFragment : BaseBindingDialogFragment<MediaDeleteSheetBinding>() {

    override fun createBinding() = MediaDeleteSheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action codes 0 and 1 select the cancel path and the delete path in
        // BottomSheetClickHandler.
        binding.btnCancel.setOnClick(BottomSheetClickHandler(this, 0))
        binding.btnDelete.setOnClick(BottomSheetClickHandler(this, 1))
    }

    object MediaDeleteSheetHolder


}
