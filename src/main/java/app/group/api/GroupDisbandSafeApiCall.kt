/*
 * Requests disbanding a group through groupDisband, addressed by groupKey, and emits the
 * GroupDisbandRes on success. groupId is not sent to the server. It only tags the ApiHttpException
 * built from a non-zero reply code, letting a catcher read which group failed. Null data,
 * "Canceled" IOExceptions and other exceptions are rethrown as ApiHttpException without that tag,
 * and nothing is thrown once the coroutine is inactive.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupDisbandReq
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<GroupDisbandRes>.groupDisbandSafeApiCall(
    groupId: String,
    groupKey: String,
    disbandReq: GroupDisbandReq
) {
    try {
        val ret = GroupRepository.resolveService().groupDisband(groupKey,disbandReq)
        if(ret.code==0) {
            ret.data?.let {
                emit(it)
            }?:run {
                throw ApiHttpException(-1, "data is null")
            }
        }else{
            val apiException = ApiHttpException(ret.code, ret.msg)
            // Set before throwing, so the groupId survives the rethrow in the catch block's first
            // branch.
            apiException.groupId = groupId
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
            currentCoroutineContext().isActive ->{
                throw ApiHttpException(-1,e.toString())
            }
        }


    }
}
