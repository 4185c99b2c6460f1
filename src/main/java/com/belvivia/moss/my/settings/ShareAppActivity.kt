/*
 * Shows a share page with a white-styled toolbar and a QR code that points to the share path under
 * the SDK's base URL. The QR bitmap is built on a background dispatcher and set on the image view
 * from the lifecycle scope. That scope is cancelled when the activity is destroyed, so a result
 * that arrives later is dropped. The page-saving coroutine starts right after, in the same scope.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import qrcode.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mybinding.ShareAppBinding
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.CommentPreviewViewModel
import app.viewmodel.viewModelForN

class ShareAppActivity : BaseActivity2<CommentPreviewViewModel, ShareAppBinding>() {
    companion object {
        const val REQUEST_CODE_STORAGE = 0
    }

    override fun setupViews() {

        binding.shareAppToolbar.apply {
            setTitleColor(R.color.white_1)
            setBackIcon(R.drawable.ic_back_white) {
            }
            setTitleAndAction(
                getStr(R.string.settings_app_share_scan_to_download_page_title),
                { finish() },
                false
            )
        }

//        生成并显示分享二维码
        lifecycleScope.launch {
            // The profile is fetched off the main thread; its result is handled back in the
            // lifecycle scope.
            // QR image is 200 dp square and links to the app's share page.
            val size = DisplayUnits.dpToPx(200)
            val bitmap = withContext(Dispatchers.Default) {
                // The same pixel size is used for width and height, so the code is square; for
                // example, 600 px when one dp equals three pixels.
                QrCodeGenerator.createQrCode(size, size, "${MossSdk.getBaseUrl()}/share")
            }
            // This runs back on the main thread, because lifecycleScope dispatches on Main, so
            // updating the view here is allowed.
            binding.shareAppShowQr.setImageBitmap(bitmap)
        }
//        保存分享页为图片
        lifecycleScope.ShareAppBitmapCoroutine(this)
    }

    override fun createViewModel(): CommentPreviewViewModel {
        val owner = { this }
        // The lambda hands viewModelForN this activity's ViewModelStore, and the view model
        // returned is the value of that result.
        return viewModelForN(this, CommentPreviewViewModel::class) { owner().viewModelStore }.value
    }

    override fun createBinding() = ShareAppBinding.inflate(layoutInflater)
}
