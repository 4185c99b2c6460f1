/*
 * Calls the service's genkeyLatest endpoint and emits its data into the collecting flow when the
 * reply code is 0 and data is present. The batch request travels as a string map, the genkey
 * request as the second argument. Error replies, null data and thrown exceptions are logged and
 * reach the collector as ApiHttpException while the coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupGenkeyLatestReq
import com.belvivia.moss.sdk.model.res.GroupGenkeyLatestRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<GroupGenkeyLatestRes>.genkeyLatestSafeApiCall(
    batchReq: GroupBatchReq,
    genkeyReq: GroupGenkeyLatestReq
) {
    try {
        // batchReq is flattened by toQueryMap and copied into a HashMap with nullable keys and
        // values before being passed to genkeyLatest.
        val ret = GroupRepository.resolveService().genkeyLatest(HashMap<String?, String?>(batchReq.toQueryMap()),genkeyReq)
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
            // The ApiHttpException from the try block, including the null-data case, is handled by
            // the branch above. This branch maps an IOException whose message is exactly
            // "Canceled" to code 0 instead of -1.
            currentCoroutineContext().isActive && e is java.io.IOException && e.message=="Canceled"->{//cancelled call
                throw ApiHttpException(0,e.toString())
            }
            currentCoroutineContext().isActive ->{
                throw ApiHttpException(-1,e.toString())
            }
        }


    }
}
