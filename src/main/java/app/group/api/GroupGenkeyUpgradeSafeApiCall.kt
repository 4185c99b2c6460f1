/*
 * Calls groupGenkeyUpgrade for the group addressed by groupKey with the member update request,
 * emitting the returned GroupCreateRes when the reply code is 0 and data is non-null. Error codes
 * from the server become an ApiHttpException tagged with groupId. Transport failures map to code 0
 * for a "Canceled" IOException and to -1 otherwise. All errors are logged first and are thrown
 * only while the coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<GroupCreateRes>.groupGenkeyUpgradeSafeApiCall(
    groupId: String,
    groupKey: String,
    memberUpdateReq: GroupMemberUpdateReq,
) {
    try {
        val ret = GroupRepository.resolveService().groupGenkeyUpgrade(groupKey,memberUpdateReq)
        if(ret.code==0) {
            ret.data?.let {
                emit(it)
            }?:run {
                // This exception is caught below and rethrown unchanged, so it carries no groupId.
                throw ApiHttpException(-1, "data is null")
            }
        }else{
            val apiException = ApiHttpException(ret.code, ret.msg)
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
