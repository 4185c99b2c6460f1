// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.basic

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener

/** The settings of one pick, then [forResult] to run it. */
class PictureSelectionModel internal constructor(
    val selector: PictureSelector,
    val selectMimeType: Int,
) {
    var maxSelectNum = 9
        private set
    var maxVideoSelectNum = 1
        private set
    var selectionMode = 2
        private set
    var selectMaxFileSize = 0L
        private set
    var skipCropMimeTypes: List<String> = emptyList()
        private set
    var selectFilterListener: OnSelectFilterListener? = null
        private set
    var imageEngine: Any? = null
        private set
    var cropEngine: Any? = null
        private set
    var compressEngine: Any? = null
        private set
    var sandboxFileEngine: Any? = null
        private set

    fun setImageEngine(engine: Any?) = apply { imageEngine = engine }

    fun setCropEngine(engine: Any?) = apply { cropEngine = engine }

    fun setCompressEngine(engine: Any?) = apply { compressEngine = engine }

    fun setSandboxFileEngine(engine: Any?) = apply { sandboxFileEngine = engine }

    /**
     * This and the other empty setters below ignore their argument, unlike the library, where each
     * one changes how the picker looks or behaves.
     */
    fun setSelectorUIStyle(style: Any?) = apply { }

    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }

    fun setMaxVideoSelectNum(num: Int) = apply { maxVideoSelectNum = num }

    fun setSelectionMode(mode: Int) = apply { selectionMode = mode }

    fun setSelectMaxFileSize(kb: Long) = apply { selectMaxFileSize = kb }

    fun setSkipCropMimeType(vararg mimeTypes: String) = apply { skipCropMimeTypes = mimeTypes.toList() }

    fun setSelectFilterListener(listener: OnSelectFilterListener?) = apply { selectFilterListener = listener }

    fun setPageSize(pageSize: Int) = apply { }

    fun setFilterFile(filter: Boolean) = apply { }

    fun setAppName(name: String?) = apply { }

    fun setLanguage(language: Int) = apply { }

    fun setImageSpanCount(count: Int) = apply { }

    fun setCameraImageFormat(format: String?) = apply { }

    fun isActivityInputResultRedirect(redirect: Boolean) = apply { }

    fun isDisplayCamera(display: Boolean) = apply { }

    fun isOriginalControl(original: Boolean) = apply { }

    fun isWithSelectVideoImage(with: Boolean) = apply { }

    fun isGif(gif: Boolean) = apply { }

    fun isDirectReturnSingle(direct: Boolean) = apply { }

    fun isPreviewImage(preview: Boolean) = apply { }

    fun isPreviewVideo(preview: Boolean) = apply { }

    /** Hands the prepared media, filtered by these settings, to [listener]; no media cancels. */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>) {
        // Unlike the library, no selection screen opens here: the pick is whatever was put in
        // PictureSelector.result, and this call clears it.
        val given = PictureSelector.result
        PictureSelector.result = null
        if (given == null) {
            listener.onCancel()
            return
        }
        val picked = given.filter { media ->
            val mime = media.mimeType.orEmpty()
            val kindMatches = when (selectMimeType) {
                1 -> mime.startsWith("image")
                2 -> mime.startsWith("video")
                3 -> mime.startsWith("audio")
                else -> true
            }
            val sizeFits = selectMaxFileSize <= 0 || media.size <= selectMaxFileSize * 1024
            kindMatches && sizeFits && selectFilterListener?.onSelectFilter(media) != true
        }.take(if (selectionMode == 1) 1 else maxSelectNum)
        listener.onResult(ArrayList(picked))
    }
}
