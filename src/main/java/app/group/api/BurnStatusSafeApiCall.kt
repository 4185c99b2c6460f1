/*
 * Calls the group service's burnStatus endpoint and turns the reply into one emission or an
 * ApiHttpException. A reply with code 0 and non-null data is emitted into the collecting flow. Any
 * other outcome is logged and rethrown as ApiHttpException, but only while the calling coroutine
 * is still active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.BurnStatusReq
import com.belvivia.moss.sdk.model.res.BurnRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<BurnRes>.burnStatusSafeApiCall(body: BurnStatusReq) {
    try {
        val ret = GroupRepository.resolveService().burnStatus(body)
        // Code 0 with null data still counts as a failure, with code -1.
        if(ret.code==0) {
            ret.data?.let {
                emit(it)
            }?:run {
                throw ApiHttpException(-1, "data is null")
            }
        }else{
            val apiException = ApiHttpException(ret.code, ret.msg)
            if(currentCoroutineContext().isActive){
                throw apiException
            }
        }
    }catch (e:Exception){
        L.e(e)
        when{
            e is ApiHttpException ->{
                if(currentCoroutineContext().isActive){
                    throw e
                }
            }
            currentCoroutineContext().isActive && e is java.io.IOException && e.message=="Canceled"->{//cancelled call
                throw ApiHttpException(0,e.toString())
            }
            // Any other exception, including one thrown by emit, becomes code -1 carrying its
            // toString text.
            currentCoroutineContext().isActive ->{
                throw ApiHttpException(-1,e.toString())
            }
        }
    }
}
