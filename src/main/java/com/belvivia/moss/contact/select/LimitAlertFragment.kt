/*
 * Shows an alert dialog with either one button or two. Its title, message, message colour and
 * confirm label come from fields that LimitAlertFragment_Inject fills from the fragment arguments.
 * onViewCreated copies those fields into the view binding. Each button dismisses the dialog, then
 * posts an empty fragment result under its own ContactRoute key, so the caller can tell confirm
 * from cancel. newInstance builds the arguments for the variant with no title and only a confirm
 * button.
 */
package com.belvivia.moss.contact.select

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.binding2.DialogAlertBinding
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseDialogFragment

class LimitAlertFragment : BaseDialogFragment<DialogAlertBinding>() {

    /**
     * Defaults to false, so the cancel button and bottom divider stay hidden unless the arguments
     * set this to true.
     */
    @AttrValueAutowiredAnno("isShowCancel")
    var isShowCancel: Boolean = false

    @AttrValueAutowiredAnno("hintTitle")
    var hintTitle: String = getStr(R.string.universal_notice)

    @AttrValueAutowiredAnno("hintContent")
    var hintContent: String = getStr(R.string.group_group_size_limit_desc)

    @AttrValueAutowiredAnno("confirmText")
    var confirmText: String = getStr(R.string.group_group_size_limit_desc)

    /**
     * Holds a colour resource ID, not an ARGB value, because onViewCreated resolves it through
     * ContextCompat.getColor.
     */
    @AttrValueAutowiredAnno("contentColorId")
    var contentColorId: Int = R.color.text_color_placeholder

    /**
     * When false, the title view is hidden and hintTitle is never displayed.
     */
    @AttrValueAutowiredAnno("isShowTitle")
    var isShowTitle: Boolean = true

    override fun createBinding() = DialogAlertBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isShowTitle) {
            requireBinding().dialogAlertTitle.text = hintTitle
        } else requireBinding().dialogAlertTitle.hide()
        requireBinding().dialogAlertContent.text = hintContent
        requireBinding().dialogAlertContent.setTextColor(ContextCompat.getColor(requireContext(), contentColorId))
        requireBinding().dialogAlertConfirm.text = confirmText
        // The result bundle is empty, so listeners can only use the request key to learn which
        // button was pressed.
        requireBinding().dialogAlertConfirm.setOnClickListener {
            dismiss()
            setFragmentResult(ContactRoute.LIMIT_ALERT_CLICK_CONFIRM, bundleOf())
        }
        // The divider is shown and hidden together with the cancel button, so it never appears
        // alone in the one-button layout.
        if (isShowCancel) {
            requireBinding().dialogAlertCancel.show()
            requireBinding().dialogBottomDivider.show()
            requireBinding().dialogAlertCancel.setOnClickListener {
                dismiss()
                setFragmentResult(ContactRoute.LIMIT_ALERT_CLICK_CANCEL, bundleOf())
            }
        } else {
            requireBinding().dialogAlertCancel.hide()
            requireBinding().dialogBottomDivider.hide()
        }
    }

    companion object Factory {

        /**
         * Null hintContent or confirmText are still stored under their keys. In Default mode the
         * injector then keeps the field's initial string, but in Override mode the non-null
         * assertion there throws.
         */
        fun newInstance(hintContent: String?, confirmText: String?): LimitAlertFragment {
            val hintTitle = getStr(R.string.universal_notice)
            val fragment = LimitAlertFragment()
            val bundle = Bundle()
            bundle.putString("hintTitle", hintTitle)
            bundle.putString("hintContent", hintContent)
            bundle.putString("confirmText", confirmText)
            // Replaces the placeholder colour the field starts with by the primary text colour.
            bundle.putInt("contentColorId", R.color.text_color_primary)
            // hintTitle is stored above, but with isShowTitle false the title view is hidden and
            // the stored title is never shown.
            bundle.putBoolean("isShowTitle", false)
            bundle.putBoolean("isShowCancel", false)

            fragment.arguments = bundle
            return fragment
        }

    }
}
