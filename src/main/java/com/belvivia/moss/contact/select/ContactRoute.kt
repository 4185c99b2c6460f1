package com.belvivia.moss.contact.select

/** Fragment result keys of the selection screens. */
object ContactRoute {
    /** The limit alert was confirmed. */
    const val LIMIT_ALERT_CLICK_CONFIRM = "limit_alert_click_confirm"

    /** The limit alert was cancelled. */
    const val LIMIT_ALERT_CLICK_CANCEL = "limit_alert_click_cancel"
}
