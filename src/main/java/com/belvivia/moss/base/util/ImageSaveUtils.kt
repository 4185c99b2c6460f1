package com.belvivia.moss.base.util

import orzs.faawt.ckj_20260322175801.R

/** Feedback for images saved to the gallery. */
object ImageSaveUtils {

    /** Shows the "image saved" done toast. */
    fun onImageSaved() {
        ToastUtils.showDoneToast(R.string.image_preview_image_saved)
    }
}
