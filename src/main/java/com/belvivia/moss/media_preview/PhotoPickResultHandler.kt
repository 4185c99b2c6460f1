/*
 * Receives gallery picks from PictureSelector, logs the list as JSON and hands it to
 * SelectPhotoBottomSheet.dispatchSelectedFiles. A cancelled pick only closes the sheet.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback

/** 相册选择结果回调。 */
class PhotoPickResultHandler(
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
