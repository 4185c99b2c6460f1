/*
 * Runs as the "group_call_interceptor" before a routed navigation proceeds. It asks
 * PermissionHelper which permissions are still missing, with camera included. If any are missing,
 * it opens the call/permission page from the top activity and suspends until that page returns a
 * result code. Any code other than RESULT_OK throws, which stops the route. Otherwise the
 * unchanged request goes to the next interceptor.
 */
package com.belvivia.moss.call.group

import android.app.Activity.RESULT_OK
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.call.util.PermissionHelper
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult

@InterceptorAnno("group_call_interceptor")
class GroupCallInterceptor: RouterInterceptor {

    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val needsCamera = true
        val required = PermissionHelper.getRequiredPermissions(needsCamera)
        // An empty list skips the permission page entirely.
        if (required.isNotEmpty()) {
            val result =  Router.with(ActivityStack.getTopActivity())
                .host("call")
                .path("/permission")
                .putStringArray("notGrantedPermissions", required)
                .requestCodeRandom()
                .resultCodeAwait()
            if (result != RESULT_OK) {
                throw Exception("permission denied")
            }
        }

        // 权限检查通过, 继续传递到下一个拦截器
        return chain.proceed(chain.request())
    }

}
