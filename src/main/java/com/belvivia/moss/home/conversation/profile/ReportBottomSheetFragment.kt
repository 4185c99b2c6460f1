/*
 * Dialog fragment for submitting a report of a given type against the target named by pubkey. It
 * uses a ReportVM kept in this fragment's own ViewModelStore. setUpListeners starts loading report
 * data in the lifecycle scope, dismisses on cancel, and on report hands type and pubkey to the
 * view model.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import dialogs.BaseVmBindingDialogFragment as BaseBindingDialogFragment
import com.belvivia.moss.home.conversation.profile.vm.ReportVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.FragmentReportBinding
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForG

class ReportBottomSheetFragment : BaseBindingDialogFragment<ReportVM, FragmentReportBinding>() {

    /**
     * ReportBottomSheetFragment_Inject fills both type and pubkey from the fragment arguments.
     */
    @AttrValueAutowiredAnno
    var type: String? = null
    @AttrValueAutowiredAnno
    var pubkey: String? = null
    override fun createBinding(): ViewBinding = FragmentReportBinding.inflate(layoutInflater)

    override fun createViewModel(): ReportVM {
        val ownerProducer = { this }
        return viewModelForG(ReportVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun setUpListeners() {
        lifecycleScope.launch {
            loadReportData()
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnReport.setOnClickListener {
            // Both values are passed even when null. No check is made here.
            viewModel.submitReport(type,pubkey)

        }
    }

    private suspend fun loadReportData() = reportLoadDataFlowCoroutine(this)

    companion object
}
