/*
 * Handles preview events for the avatar screen, where only a long press does anything. It reads
 * media.d at that moment from the object the activity shares, so a replaced image is what gets
 * offered.
 */
package com.belvivia.moss.media_preview

import com.luck.picture.lib.adapter.holder.BasePreviewHolder
import com.luck.picture.lib.entity.LocalMedia

/**
 * Preview callback for AvatarPreviewActivity; a long press opens the photo sheet with mode 3 for the
 * current image.
 */
class MediaPickerCallback(val media: LocalMedia,
                          val activity: AvatarPreviewActivity) : BasePreviewHolder.OnPreviewEventListener {
    override fun onLongPressDownload() {
        SelectPhotoBottomSheetFragment.newInstance(
            media.d,
            3
        ).show(
            activity.supportFragmentManager,
            "SelectPhotoBottomSheetFragment"
        )
        // Uses the same request key as the activity's menu listener, so it replaces that listener
        // until the menu is tapped again.
        activity.supportFragmentManager.setFragmentResultListener(
            "selectPhotoBottomSheetFragment",
            activity,
            androidx.media3.extractor.flv.b_2(25)
        )
    }

    override fun onBackPressed() {
    }

    override fun onPreviewVideoTitle(s: String?) {
    }
}
