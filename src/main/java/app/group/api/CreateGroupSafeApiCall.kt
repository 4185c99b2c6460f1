/*
 * Calls createGroup with the given request and emits the returned GroupCreateRes when the reply
 * has code 0 and data. Failures become ApiHttpException: the server's code and msg for a non-zero
 * code, 0 for an IOException whose message is "Canceled", and -1 for null data or any other
 * exception. Nothing is thrown once the coroutine is inactive, so the flow then ends without
 * emitting.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupCreateReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<GroupCreateRes>.createGroupSafeApiCall(createReq: GroupCreateReq) {
    try {
        val ret = GroupRepository.resolveService().createGroup(createReq)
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
    }catch (e:CancellationException){
        throw e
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
            currentCoroutineContext().isActive ->{
                throw ApiHttpException(-1,e.toString())
            }
        }


    }
}
