package com.belvivia.moss.contact.add

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.media_preview.util.ScanResultHandler
import androidx.fragment.app.FragmentActivity
import java.util.UUID

/**
 * Opens the QR scanner for a result and hands the scanned text (null when cancelled) to a callback.
 */
object BarcodeScanner {

    fun createScanCompat(activity: ComponentActivity, callback: (String?) -> Unit) {
        var launcher: ActivityResultLauncher<android.content.Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "barcode_scan_" + UUID.randomUUID(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val content = if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("result_data") else null
            callback(content)
        }
        launcher.launch(QRScanActivity.createIntent(activity, true, true))
    }
}

/**
 * Handles a scanned code on the add-contact page the way the scanner does: profile and group links
 * open their screens, other text is offered for copying.
 */
fun FragmentActivity.parseInviteCodeLauncher(content: String): (Int) -> Unit = {
    ScanResultHandler.handleScannedContent(this, content)
}
