/*
 * Router interceptor that, before navigation continues, runs the relationship sync unless a stored
 * boolean flag says the full upload already happened. The sync runs inside intercept, so the
 * request is not forwarded until the sync call returns. When the requesting activity is a
 * BaseActivity, a loading indicator is toggled on the main thread around the sync. Both branches
 * end by proceeding with the unchanged request.
 */
package com.belvivia.moss.moments.ui.moments.square

import android.app.Activity
import base.BaseActivity
import com.belvivia.moss.moments.manager.RelationSyncManager
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult
import app.decor.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kv.PreferenceStore

@InterceptorAnno("moments_square_interceptor")
class MomentsSquareInterceptor : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        // 检查标志位
        val isUploaded = PreferenceStore.getNormalKv().getBoolean("fullMomentsRelationUploadedKey", false)

        if (isUploaded) {
            // 标志位为true，不显示加载动画，直接进行跳转
            return chain.proceed(chain.request())
        } else {
            // 标志位为false，显示加载动画进行上传
            val activity: Activity? = chain.request().aliveActivity

            // The loading indicator is shown only when the current activity is a BaseActivity;
            // otherwise the sync runs with no visual feedback.
            if (activity is BaseActivity<*>) {
                // This is launched rather than awaited, so showing the indicator is only queued on
                // the main thread while the sync starts at once.
                CoroutineScope(Dispatchers.Main).launch {
                    activity.showLoading(true)
                }
            }

            // 执行上传
            RelationSyncManager.syncRelationships()

            // 上传完成后取消加载动画
            if (activity is BaseActivity<*>) {
                CoroutineScope(Dispatchers.Main).launch {
                    activity.showLoading(false)
                }
            }

            // 继续执行跳转
            return chain.proceed(chain.request())
        }
    }
}
