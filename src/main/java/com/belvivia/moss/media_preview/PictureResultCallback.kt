/*
 * Adapts a picture-selector result listener to a single handler function. A pick logs the
 * selection as JSON and forwards it, and a cancel forwards a new empty list.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback

class PictureResultCallback(
    private val resultHandler: (ArrayList<LocalMedia>) -> Any?
) : ResultCallback<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        L.i("onResult: ${result.toJson()}")
        resultHandler.invoke(result)
    }

    override fun onCancel() {
        // A cancel reaches the handler as an empty list, so the handler sees it the same way as an
        // empty selection; the handler's return value is discarded.
        val emptyResult = arrayListOf<LocalMedia>()
        resultHandler.invoke(emptyResult)
    }
}
