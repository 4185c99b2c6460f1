/*
 * Shows a dialog with a date wheel for choosing the red-packet history year. createBinding checks
 * the three required children. onViewCreated limits the wheel to the years from a fixed start year
 * up to the current one and preselects date, or the current time when date is null. It then
 * attaches one listener class, with kind 0 for cancel and kind 1 for OK.
 */
package com.belvivia.moss.wallet.red_packet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import app.binding2.PacketYearFilterBinding
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.zyyoona7.picker.DatePickerView
import dialog.BaseBindingDialogFragment
import java.util.Calendar

class PacketYearFilterFragment : BaseBindingDialogFragment<PacketYearFilterBinding>() {

    @AttrValueAutowiredAnno
    var date: Long? = null

    override fun createBinding(): PacketYearFilterBinding {
        val view = layoutInflater.inflate(R.layout.fragment_red_packet_year_filter, null, false)
        // id tracks the view being looked up so the exception names the first missing child.
        var id = R.id.red_packet_year_cancel
        val redPacketYearCancel = ViewBindings.findChildViewById<TextView>(view, R.id.red_packet_year_cancel)
        if (redPacketYearCancel != null) {
            id = R.id.red_packet_year_ok
            val redPacketYearOk = ViewBindings.findChildViewById<TextView>(view, R.id.red_packet_year_ok)
            if (redPacketYearOk != null) {
                id = R.id.wheelview
                val wheelview = ViewBindings.findChildViewById<DatePickerView>(view, R.id.wheelview)
                if (wheelview != null) {
                    return PacketYearFilterBinding(view as ConstraintLayout, redPacketYearCancel, redPacketYearOk, wheelview)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val endCalendar = Calendar.getInstance()
        // The start year, month and day are set explicitly; the range end is always the current
        // moment.
        val startCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2025)
            set(Calendar.MONTH, 0)
            set(Calendar.DATE, 1)
        }

        // The year range is set before the selection, so the selected date lies within the allowed
        // years.
        binding.wheelview.setYearRange(startCalendar[Calendar.YEAR], endCalendar[Calendar.YEAR])
        val selectedCalendar = Calendar.getInstance().apply {
            // A null date means nothing was passed in, so the wheel opens on today.
            timeInMillis = date ?: System.currentTimeMillis()
        }
        binding.wheelview.setSelectedDate(selectedCalendar)
        // The date range is also bounded by the start and end calendars, which keeps future dates
        // out.
        binding.wheelview.setDateRange(startCalendar, endCalendar)

        binding.redPacketYearCancel.setOnClickListener(RedPacketYearFilterClickListener(this, 0))

        binding.redPacketYearOk.setOnClickListener(RedPacketYearFilterClickListener(this, 1))
    }
}
