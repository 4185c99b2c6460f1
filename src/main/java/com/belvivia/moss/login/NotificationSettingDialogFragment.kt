/*
 * Shows the notification-setting dialog and reports its outcome to the parent fragment manager.
 * Whatever way the dialog closes, the onDismiss method publishes a Bundle under the
 * "NotificationSettingDialogFragment" request key carrying the notificationChanged flag.
 */
package com.belvivia.moss.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dialog.BaseDialogFragment
import loginbinding.DialogNotificationSettingBinding

class NotificationSettingDialogFragment : BaseDialogFragment<DialogNotificationSettingBinding>() {
  /**
   * Reported on dismiss; stays false unless something sets it before the dialog closes.
   */
  var notificationChanged = false

  override fun createBinding(): DialogNotificationSettingBinding {
    return DialogNotificationSettingBinding.inflate(layoutInflater)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    val result = Bundle()
    result.putBoolean("notification_setting_result_key", notificationChanged)
    // Sent on every dismissal, so a listener gets a result for cancel as well as confirm.
    parentFragmentManager.setFragmentResult("NotificationSettingDialogFragment", result)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Stops taps outside the dialog from closing it, so it closes only through its buttons or
    // other dismiss paths.
    dialog?.setCanceledOnTouchOutside(false)
    binding.notificationSettingCancel.setOnClickListener {
      dismiss()
    }

    binding.notificationSettingConfirm.setOnClickListener(DialogDismissClickListener(this, 1))
  }

  companion object
}
