/*
 * A full-screen pager preview of local moments media, built on OpenImageActivity with views
 * returned from its own binding. The toolbar title shows the item count, read once in onCreate.
 * The delete icon opens a confirmation sheet whose result posts DeleteMomentsMedia for the current
 * page. A page-change callback keeps the local currentPosition up to date, and the delete listener
 * reads it.
 */
package com.belvivia.moss.media_preview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat as e1_2
import androidx.fragment.app.FragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.widget.TouchCloseLayout
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsMedia
import com.belvivia.moss.base.util.StatusBarUtils
import com.belvivia.moss.base.util.UiModeUtils
import orzs.faawt.ckj_20260322175801.R
import previewdatabinding.ActivityMomentsLocalPreviewBinding

class MomentsLocalPreviewActivity : OpenImageActivity() {
    /**
     * Assigned only in z(). onCreate reads it after super.onCreate, so it depends on z() having
     * run by then.
     */
    lateinit var rootBinding: ActivityMomentsLocalPreviewBinding
    @JvmField
    var imageInfo: com.flyjingfish.openimagelib.beans.OpenImageUrl? = null

    /** Whether the item shown has an image. */
    var hasImageUrl = false

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for hasImageUrl, which would
     * have the same signature.
     */
    @JvmName("updateHasImageUrl")
    fun setHasImageUrl(hasImage: Boolean) {
        hasImageUrl = hasImage
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        e1_2.setOnApplyWindowInsetsListener(window.decorView, androidx.media3.extractor.flv.b_2(28))
        StatusBarUtils.setStatusBarDarkIcons(this, UiModeUtils.isLightTheme(this))


        // Read once here, and 0 when the pager has no adapter yet.
        var mediaCount = rootBinding.viewPager.adapter?.itemCount ?: 0
        rootBinding.momentsLocalPreviewToolbar.setTitleAndAction(mediaCount.toString(), {
            finish()
        }, false)

        var currentPosition = rootBinding.viewPager.currentItem
        // The result listener is registered again on every tap under the same key, so only the
        // latest one stays active.
        rootBinding.momentsLocalPreviewToolbar.setMenuIcon(R.drawable.ic_moments_local_media_delete) {
            val deleteBottomSheetFragment = MediaDeleteBottomSheetFragment()
            deleteBottomSheetFragment.show(supportFragmentManager, "MediaDeleteBottomSheetFragment")
            supportFragmentManager.setFragmentResultListener(
                "MediaDeleteBottomSheetFragment", this,
                FragmentResultListener { requestKey, bundle ->
                    if (requestKey == "MediaDeleteBottomSheetFragment" && bundle.getBoolean("result_delete_key")) {
                        // Example: with 3 items the count drops to 2 and the activity stays open.
                        // With 1 item, the delete is posted and the activity finishes.
                        if (mediaCount > 1) {
                            mediaCount -= 1

                            CoroutineEventBus.post(
                                DeleteMomentsMedia(currentPosition)
                            )
                            X?.I(currentPosition)
                        } else {
                            CoroutineEventBus.post(
                                DeleteMomentsMedia(currentPosition)
                            )
                            X?.I(currentPosition)
                            finish()
                        }
                    }
                }
            )
        }

        v(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        })
    }

    override fun A(): View = rootBinding.previewRoot

    override fun B(): ViewPager2 = rootBinding.viewPager

    override fun C(): FrameLayout = rootBinding.flTouchView

    override fun y(): View = rootBinding.vBg

    override fun z(): View {
        rootBinding = ActivityMomentsLocalPreviewBinding.inflate(layoutInflater)
        return rootBinding.root
    }
}
