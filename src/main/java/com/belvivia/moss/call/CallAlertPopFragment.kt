/*
 * Dialog that shows one tip, a string resource id passed in its arguments under "tips", with a
 * cancel button that dismisses it.
 */
package com.belvivia.moss.call

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.bindings.CallAlertPopFragmentBinding
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import dialog.BaseBindingDialogFragment

class CallAlertPopFragment :
    BaseBindingDialogFragment<CallAlertPopFragmentBinding>() {

    /**
     * Stays -1 unless CallAlertPopFragment_Inject finds a "tips" argument.
     */
    @AttrValueAutowiredAnno
    var tips: Int = -1

    override fun createBinding(): ViewBinding {
        return CallAlertPopFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setText(Int) treats tips as a string resource id, not a number to print.
        binding.callAlertTip.setText(tips)
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object

}
