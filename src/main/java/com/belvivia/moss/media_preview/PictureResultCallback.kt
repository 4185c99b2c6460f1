package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.luck.picture.lib.entity.a_2
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback

class PictureResultCallback(
    private val resultHandler: (ArrayList<a_2>) -> Any?
) : ResultCallback<a_2> {

    /**
     * The result list is logged as JSON before it is handed on.
     */
    override fun onResult(result: ArrayList<a_2>) {
        L.i("onResult: ${result.toJson()}")
        resultHandler.invoke(result)
    }

    override fun onCancel() {
        // Cancelling delivers an empty list instead of a separate callback, so the handler treats
        // empty as cancelled.
        val emptyResult = arrayListOf<a_2>()
        resultHandler.invoke(emptyResult)
    }
}
