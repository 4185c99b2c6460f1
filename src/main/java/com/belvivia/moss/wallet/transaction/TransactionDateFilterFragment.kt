/*
 * Shows a dialog with a date wheel that runs from a fixed start day up to the current moment. The
 * wheel preselects the injected date, or the current time when none was supplied. Cancel dismisses
 * the dialog, and OK passes the fragment and 1 to a TransactionDateFilterClickListener.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding2.TransactionDateFilterBinding
import dialog.BaseBindingDialogFragment
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import java.util.Calendar

class TransactionDateFilterFragment : BaseBindingDialogFragment<TransactionDateFilterBinding>() {

    /**
     * Filled from the arguments bundle by TransactionDateFilterFragment_Inject and read as epoch
     * milliseconds when the view is created.
     */
    @AttrValueAutowiredAnno
    var date: Long? = null

    class FilterHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val now = Calendar.getInstance()
        // Only the year, month and day are set, so start keeps the current time of day from
        // getInstance.
        val start = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2025)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        
        binding.wheelview.setYearRange(start.get(Calendar.YEAR), now.get(Calendar.YEAR))

        val selected = Calendar.getInstance().apply {
            timeInMillis = date ?: System.currentTimeMillis()
        }
        binding.wheelview.setSelectedDate(selected)
        // The upper bound is the moment captured in now when the view was created, so it does not
        // advance while the dialog stays open.
        binding.wheelview.setDateRange(start, now)
        
        binding.transactionDateFilterCancel.setOnClickListener { dismiss() }
        binding.transactionDateFilterOk.setOnClickListener(TransactionDateFilterClickListener(this, 1))
    }

    override fun createBinding(): ViewBinding = TransactionDateFilterBinding.inflate(layoutInflater)
}
