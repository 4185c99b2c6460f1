/*
 * A full-screen pager preview on OpenImageActivity that, in onCreate, installs an insets listener,
 * two objects built from this activity and a handler for QR scan results. Its views are returned
 * from its binding.
 */
package com.belvivia.moss.media_preview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.widget.TouchCloseLayout
import com.belvivia.moss.media_preview.util.ScanResultHandler
import com.belvivia.moss.sdk.util.L
import orzs.faawt.ckj_20260322175801.R
import previewdatabinding.ActivityPreviewBinding

/**
 * Preview activity.
 *
 */
class PreviewActivity : OpenImageActivity() {
    /**
     * Assigned only in z(), so it depends on z() having run before onCreate reads it.
     */
    lateinit var rootBinding: ActivityPreviewBinding
    lateinit var imageInfo: com.flyjingfish.openimagelib.beans.OpenImageUrl

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, PreviewInsetsListener(this))

        // Any exception thrown while registering is logged and onCreate continues, so later
        // registrations in the block may be skipped.
        try {

            v(PreviewSelectionListener(this))

            u(PreviewCoverLoader(this))

            // Only a non-null qrCode in the result is passed to ScanResultHandler.
            supportFragmentManager.setFragmentResultListener("qrCodeScanResult", this) { _, result ->
                result.getString("qrCode")?.let { ScanResultHandler.handleScannedContent(this, it) }
            }


        } catch (e: Exception) {
            L.e(e)
        }

    }

    override fun A(): View = rootBinding.root

    override fun B(): ViewPager2 = rootBinding.viewPager

    override fun C(): FrameLayout = rootBinding.flTouchView

    override fun y(): View = rootBinding.vBg

    /** Whether the item shown has an image (so its actions apply). */
    var hasImageUrl = false

    /**
     * A plain setter for hasImageUrl, under a name that does not clash with the one Kotlin
     * generates.
     */
    fun updateImageState(hasImage: Boolean) {
        hasImageUrl = hasImage
    }

    override fun z(): View {
        rootBinding = ActivityPreviewBinding.inflate(layoutInflater)
        return rootBinding.root
    }

}
