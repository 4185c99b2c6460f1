/*
 * Single-method callback, so a lambda can receive each burn countdown message.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.BurnCountdownMessage

fun interface BurnCountdownListener {
    fun onBurnCountdown(it: BurnCountdownMessage)

}
