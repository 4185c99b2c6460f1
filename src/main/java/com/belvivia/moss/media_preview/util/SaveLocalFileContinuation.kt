/*
 * Saves a buffered source to the pictures collection after a permission request. It routes from
 * the top activity to the permission screen, suspends until that screen returns a result code,
 * then calls saveToPictures. It reports the saved path or the failure through the two callbacks.
 */
package com.belvivia.moss.media_preview.util

import android.app.Activity
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.impl.Router
import kotlin.jvm.internal.Ref
import okio.BufferedSource

suspend fun saveLocalFileContinuation(notGrantedPermissions: Array<String>, fileName: Ref.ObjectRef<String>, source: Ref.ObjectRef<BufferedSource>, onSuccess:(String) -> kotlin.Unit, onError:(Exception) -> kotlin.Unit) {
    Router.with(ActivityStack.topActivity).host("call").path("/permission").putStringArray("notGrantedPermissions", notGrantedPermissions).requestCodeRandom().resultCodeAwait() .let {
        // Any result other than RESULT_OK, cancel included, reports a "permission denied"
        // exception without reading the source.
        if (it != Activity.RESULT_OK){
            onError(Exception("permission denied"))
        }else{
            try {
                val savedPath = saveToPictures(
                    fileName = fileName.element,
                    source = source.element,
                    context = MossSdk.context,
                )
                onSuccess(savedPath)
            }catch (e: Exception){
                onError(e)
            }
        }
    }
}
