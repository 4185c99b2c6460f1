/*
 * Function object that returns its wrapped QRCodeActivity on every call.
 */
package com.belvivia.moss.toolkit.qr

import base.BaseActivity2

class QRCodeActivityProvider(val activity: QRCodeActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
