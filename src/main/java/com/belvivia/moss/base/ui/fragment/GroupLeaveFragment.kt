/*
 * Shows a confirmation dialog whose title and action button depend on an integer type (1, 2 or 3)
 * and a group name, both stored in the arguments by newInstance. createBinding inflates the layout
 * and looks up five child views, failing fast if one is absent. onViewCreated then sets the texts,
 * hides the clear-history row for types 2 and 3, and wires the buttons. The leave button and the
 * clear-history row each get an OptionClickListener, and both listeners share one BooleanRef that
 * starts as true.
 */
package com.belvivia.moss.base.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.ViewUtils
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import app.ui.binding2.GroupLeaveBinding
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import dialog.BaseBindingDialogFragment

class GroupLeaveFragment :
	BaseBindingDialogFragment<GroupLeaveBinding>() {

	/**
	 * Looks up each view in a fixed order and sets id before each lookup, so the thrown message
	 * names the first view that is missing. For example, if the cancel view is absent, id holds
	 * group_detail_leave_popup_cancel. If the root is not a LinearLayout, the cast fails with a
	 * ClassCastException instead.
	 */
	override fun createBinding(): GroupLeaveBinding {
		val view = layoutInflater.inflate(R.layout.fragment_group_leave, null, false)
		// id 记录当前查找的视图，缺失时用于报错
		var id = R.id.group_detail_clear_chat_history
		val clearChatHistory = ViewBindingUtils.findChildViewById(view, R.id.group_detail_clear_chat_history) as TextView?
		if (clearChatHistory != null) {
			id = R.id.group_detail_clear_chat_history_layout
			val clearChatHistoryLayout =
				ViewBindingUtils.findChildViewById(view, R.id.group_detail_clear_chat_history_layout) as FrameLayout?
			if (clearChatHistoryLayout != null) {
				id = R.id.group_detail_leave_popup_cancel
				val cancel = ViewBindingUtils.findChildViewById(view, R.id.group_detail_leave_popup_cancel) as TextView?
				if (cancel != null) {
					id = R.id.group_detail_leave_popup_leave
					val leave = ViewBindingUtils.findChildViewById(view, R.id.group_detail_leave_popup_leave) as TextView?
					if (leave != null) {
						id = R.id.group_detail_leave_popup_title
						val title = ViewBindingUtils.findChildViewById(view, R.id.group_detail_leave_popup_title) as TextView?
						if (title != null) {
							return GroupLeaveBinding(
								view as LinearLayout,
								clearChatHistory,
								clearChatHistoryLayout,
								cancel,
								leave,
								title
							)
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		val checkState = Ref.BooleanRef().apply {
			this.element = true
		}

		val groupName = arguments?.getString("groupName")
		// This is null when there are no arguments and 0 when the key is absent, and both cases
		// reach else, which leaves the layout's own title and button text.
		val operateType = arguments?.getInt("args_type")
		when (operateType) {
			1 -> binding.title.setText(R.string.group_detail_leave_popup_desc)
			2 -> {
				binding.title.setText(R.string.group_manage_disband_popup_desc)
				ViewUtils.hide(binding.clearChatHistoryLayout)
				binding.leave.setText(R.string.group_manage_disband_popup_btn)
			}

			3 -> {
				binding.title.setText(R.string.group_detail_delete_chat_popup_desc)
				ViewUtils.hide(binding.clearChatHistoryLayout)
				binding.leave.setText(R.string.group_detail_delete_chat)
			}

			else -> Unit
		}
		// This runs for every type, and a null name is appended as the text null in quotes.
		binding.title.append("\"$groupName\"")

		binding.cancel.setOnClickListener {
			dismiss()
		}

		binding.leave.setOnClickListener(OptionClickListener(this,checkState))

		// The icon is drawn once from the starting value, so the selected icon shows when the
		// dialog opens.
		ViewUtils.setStartDrawable(
			binding.clearChatHistory,
			if (checkState.element) R.drawable.ic_select_contact_selected else R.drawable.ic_select_contact
		)

		binding.clearChatHistory.setOnClickListener(
			OptionClickListener(
				checkState,
				this
			)
		)

	}

	companion object Factory {

		@JvmStatic
		fun newInstance(type: Int, groupName: String?): GroupLeaveFragment =
			GroupLeaveFragment().apply {
				arguments = Bundle().apply {
					putString("groupName", groupName)
					putInt("args_type", type)
				}
			}
	}

}
