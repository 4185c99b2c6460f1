/*
 * Receives picture-in-picture content and status text to show.
 */
package com.belvivia.moss.call.group

import com.belvivia.moss.call.model.CallPip

interface CallPipListener {
    fun showPip(pip: CallPip)
    fun showStatus(status: String)
}
