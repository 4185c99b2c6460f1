/*
 * Builds the share QR code in a launched coroutine and shows it in two image views on the share
 * screen. The share button's listener is attached only after both images are set.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.sdk.MossSdk
import databinding.ActivityShareAppBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qrcode.QrCodeGenerator

fun CoroutineScope.ShareAppBitmapCoroutine(
    activity: ShareAppActivity
) = launch {
                // The code is square, 225 dp per side converted to pixels, and encodes the SDK
                // base URL with /share appended.
                val size = DisplayUnits.dpToPx(225)
                val qrBitmap = QrCodeGenerator.createQrCode(size, size, "${MossSdk.getBaseUrl()}/share")
                (activity.getBinding() as ActivityShareAppBinding).qrCodeImage.setImageBitmap(qrBitmap)
                (activity.getBinding() as ActivityShareAppBinding).shareQrCodeImage.setImageBitmap(qrBitmap)
                (activity.getBinding() as ActivityShareAppBinding).shareButton.setOnClickListener(ActionClickListener(activity, 3))
            }
