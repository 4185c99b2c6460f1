/*
 * Receives camera captures from PictureSelector and handles them as PhotoPickResultHandler does:
 * the logged list goes to dispatchSelectedFiles, and cancelling closes the sheet without posting a
 * result.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback

/** 接收相册选择结果（列表与回调）。 */
class PhotoPickResultRelay(
    private val fragment: SelectPhotoBottomSheet,
) : ResultCallback<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia?>) {
        L.i("onResult: ${result.toJson()}")
        SelectPhotoBottomSheet.dispatchSelectedFiles(fragment, result)
    }

    override fun onCancel() {
        fragment.dismissSafely()
    }
}
