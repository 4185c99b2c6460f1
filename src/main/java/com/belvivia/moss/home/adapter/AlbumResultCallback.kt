package com.belvivia.moss.home.adapter

import com.belvivia.moss.home.conversation.ConversationActionHandler
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AlbumResultCallback(private val listener: ConversationActionHandler) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        L.i("onResult: ${result.toJson()}")

        listener("album", result)
    }

    override fun onCancel() {}
}
