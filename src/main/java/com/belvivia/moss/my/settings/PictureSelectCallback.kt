/*
 * Handles the picture picker's result for the feedback screen. It takes the first chosen item,
 * starts its upload through the view model with a submit action, and previews it in the picture
 * view at maxSize by maxSize. Cancelling does nothing.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener as MediaResultListener
import java.util.ArrayList

class PictureSelectCallback(private val activity: FeedbackActivity, private val maxSize: Int) :
    MediaResultListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result gives null media and a null path, and both are still passed on below.
        val media = result.getOrNull(0)
        val path = media?.c

        activity.showLoading(false)

        activity.viewModel.uploadFile(
            media, FeedbackSubmitAction(activity, 2)
        )

        ViewUtils.loadImageRequest(
            activity.requireBinding().ivPicture,
            path, coil.size.Size(maxSize, maxSize), { HomeAdapterActions(12)(it) }
        )

        activity.requireBinding().ivPicture.foreground = null
        ViewUtils.show(activity.requireBinding().pictureAction)
    }
}
