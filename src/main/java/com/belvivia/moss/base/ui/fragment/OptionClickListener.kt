package com.belvivia.moss.base.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belvivia.moss.base.util.ViewUtils
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R

/**
 * Clicks of the leave dialog: the confirm button reports the choice under "GroupLeaveFragment"
 * (isLeave, and isClearChat from the shared [checkState]) and closes the dialog; the option row
 * ticks or unticks clearing the chat history.
 */
class OptionClickListener private constructor(
    private val fragment: GroupLeaveFragment,
    private val checkState: Ref.BooleanRef,
    private val toggles: Boolean,
) : View.OnClickListener {

    constructor(fragment: GroupLeaveFragment, checkState: Ref.BooleanRef) : this(fragment, checkState, false)

    constructor(checkState: Ref.BooleanRef, fragment: GroupLeaveFragment) : this(fragment, checkState, true)

    override fun onClick(v: View) {
        if (toggles) {
            checkState.element = !checkState.element
            ViewUtils.setStartDrawable(
                v as TextView,
                if (checkState.element) R.drawable.ic_select_contact_selected else R.drawable.ic_select_contact
            )
        } else {
            fragment.setFragmentResult(
                "GroupLeaveFragment",
                bundleOf("isLeave" to true, "isClearChat" to checkState.element)
            )
            fragment.dismiss()
        }
    }
}
