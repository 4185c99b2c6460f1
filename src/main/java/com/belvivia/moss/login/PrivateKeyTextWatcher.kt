/*
 * Checks the private key typed on the login screen as it changes and drives the login button's
 * enabled state and the invalid-key error label from that check.
 */
package com.belvivia.moss.login

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils

class PrivateKeyTextWatcher(
  private val activity: LoginActivity,
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // Empty input is not treated as an error: the label is hidden and login stays off.
    if (s.isNullOrEmpty()) {
      activity.binding.tvInvalidKeyError.hide()
      activity.binding.btnLogin.isEnabled = false
    } else {
      // Text that does not convert to hex leaves the button disabled.
      activity.binding.btnLogin.isEnabled = false
      EncodingUtils.nsecToHex(s.toString())?.let { hex ->
        val enabled = KeyUtils.isValidPrivkeyHex(hex)
        activity.binding.btnLogin.isEnabled = enabled
      }

      // The error label is shown exactly when the button ended up disabled for non-empty text.
      activity.binding.tvInvalidKeyError.setVisible(!activity.binding.btnLogin.isEnabled)
    }
  }

  override fun afterTextChanged(s: Editable?) {
  }
}
