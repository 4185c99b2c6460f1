/*
 * Validates input as a websocket URL after each change. Confirm depends only on the text being
 * non-empty, not on validity, so an entry the URL check rejects still enables confirm while the
 * error shows. The error text is reset on every change before visibility is set.
 */
package com.belvivia.moss.my.profile

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.util.UrlUtils
import orzs.faawt.ckj_20260322175801.R

class WebSocketUrlWatcher(private val activity: ProfileInputEditActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val s = editable.toString()
        val binding = activity.binding

        binding.toolbar.setConfirmEnable(s.isNotEmpty())
        binding.profileEditError.setText(R.string.relays_add_error)
        ViewUtils.setVisible(binding.profileEditError, !UrlUtils.isWebsocketUrl(s))
    }
}
