/*
 * Shows a male/female picker whose checkmark follows the current choice, and hands the choice back
 * through the parent fragment manager only when confirm was pressed. selectGender is the one place
 * that updates both the checkmark icons and the gender field. GenderOptionListener calls it for
 * the two rows, and for the confirm row it sets confirmed before dismissing. onDismiss then reads
 * confirmed and gender to decide whether to post a result under the "genderFragment" key.
 */
package com.belvivia.moss.my.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dialog.BaseBindingDialogFragment
import mybinding.GenderFragmentBinding
import orzs.faawt.ckj_20260322175801.R

/** 性别选择弹窗（选中打勾 + 确认/取消） */
class GenderDialogFragment : BaseBindingDialogFragment<GenderFragmentBinding>() {

    /**
     * Holds the value last passed to selectGender, which is "male", "female" or null, and
     * onDismiss sends it unchanged, so a null selection is delivered as a null "gender" string.
     */
    var gender: String? = null
    /**
     * Only the confirm click sets this, so onDismiss posts a result only after confirm and never
     * after cancel or any other dismissal.
     */
    var confirmed = false

    override fun createBinding() = GenderFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preselected value comes from the "gender" argument, and cancel restores this value
        // before dismissing.
        val initial = arguments?.getString("gender")
        selectGender(initial)

        binding.male.setOnClickListener(GenderOptionListener(this, 0))
        binding.female.setOnClickListener(GenderOptionListener(this, 1))
        binding.cancel.setOnClickListener { selectGender(initial); dismiss() }
        binding.confirm.setOnClickListener(GenderOptionListener(this, 2))
    }

    fun selectGender(value: String?) {
        // Any value other than "female" or "male", including null, clears both icons but is still
        // stored in gender.
        when (value) {
            "female" -> {
                binding.female.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_selected, 0)
                binding.male.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            "male" -> {
                binding.male.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_selected, 0)
                binding.female.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            else -> {
                binding.female.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.male.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        this.gender = value
    }

    /**
     * Runs on every dismissal path, which is why the confirmed flag rather than the path decides
     * whether a result is posted.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (confirmed) {
            parentFragmentManager.setFragmentResult(
                "genderFragment",
                Bundle().apply { putString("gender", gender) }
            )
        }
    }

    companion object 
}
