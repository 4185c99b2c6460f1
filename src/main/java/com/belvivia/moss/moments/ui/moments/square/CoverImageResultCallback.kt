/*
 * Handles the result of the background-image picker. On an OK result that carries a "url" extra,
 * it updates the header background locally, shows loading, and then launches the settings update
 * on the view model's scope with the IO dispatcher. Any other result code, or a missing extra,
 * does nothing.
 */
package com.belvivia.moss.moments.ui.moments.square

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.req.MomentsSettingReq
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity Result 回调
 * 处理背景图片选择后的回调
 */
class CoverImageResultCallback(
    private val activity: MomentsSquareActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("url")?.let { url ->
                // 更新本地显示
                activity.headerData?.let { headerData: MomentsSquareHeaderData ->
                    headerData.momentsBackgroundUrl = FileCache.getLocalPath(url) ?: url
                    activity.adapter?.updateHeader(headerData)
                }
                activity.showLoading(true)
                // 更新朋友圈设置
                val viewModel = activity.viewModel as MomentsSquareViewModel
                val momentsSettingReq = MomentsSettingReq(url)
                // The background work gets only a weak reference, which does not keep the activity
                // from being garbage-collected.
                val weakAc = WeakReference<MomentsSquareActivity?>(activity)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdateMomentsSettingsContinuation(momentsSettingReq, weakAc)
                }
            }
        }
    }
}
