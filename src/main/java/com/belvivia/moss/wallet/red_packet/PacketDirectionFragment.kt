/*
 * Shows a dialog that switches the red-packet history between received and sent. createBinding
 * inflates the layout and checks every required child. onViewCreated wires the two direction rows
 * to navigateToHistory and the cancel button to dismissal. currentType, filled from the arguments
 * by PacketDirectionFragment_Inject, decides whether a new history screen is opened or the dialog
 * just closes.
 */
package com.belvivia.moss.wallet.red_packet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import app.binding2.PacketDirectionBinding
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import dialog.BaseBindingDialogFragment

class PacketDirectionFragment : BaseBindingDialogFragment<PacketDirectionBinding>() {

    @AttrValueAutowiredAnno
    var currentType: RedPacketHistoryType = RedPacketHistoryType.RECEIVED

    override fun createBinding(): PacketDirectionBinding {
        val view = layoutInflater.inflate(R.layout.fragment_red_packet_direction_bottom_sheet, null, false)
        // id always holds the view being looked up, so the exception below names the first missing
        // child. For example, if only red_packet_to is absent, id is red_packet_to when the checks
        // fall through.
        var id = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            id = R.id.red_packet_from
            val redPacketFrom = ViewBindings.findChildViewById<TextView>(view, R.id.red_packet_from)
            if (redPacketFrom != null) {
                id = R.id.red_packet_to
                val redPacketTo = ViewBindings.findChildViewById<TextView>(view, R.id.red_packet_to)
                if (redPacketTo != null) {
                    return PacketDirectionBinding(view as LinearLayout, btnCancel, redPacketFrom, redPacketTo)
                }
            }
        }
        // Reached only when a required child is missing; the inflated root is still cast to
        // LinearLayout on the success path.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun navigateToHistory(targetType: RedPacketHistoryType) {
        val hostActivity = activity
        // A new history screen starts only when the fragment has a host activity and the chosen
        // type differs from the one shown. Choosing the current type only closes the dialog.
        if (hostActivity != null && currentType != targetType) {
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(hostActivity, PacketHistoryActivity::class.java)
            val intent = builder.intent
            // The key is the property name historyType, which is the key
            // PacketHistoryActivity_Inject looks up.
            intent.putExtra(PacketHistoryActivity::historyType.name, targetType)
            // With CLEAR_TOP, if a PacketHistoryActivity is already in the task, the activities
            // above it are cleared instead of another history screen being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        // Runs on every path, including when there is no host activity.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.redPacketFrom.setOnClick { navigateToHistory(RedPacketHistoryType.RECEIVED) }
        binding.redPacketTo.setOnClick { navigateToHistory(RedPacketHistoryType.SENT) }
        binding.btnCancel.setOnClick { dismissAllowingStateLoss() }
    }

}
