/*
 * Builds a cold flow that, when collected, asks the API to delete the post. It emits the response
 * data, or true when the call succeeded without data. Calling execute does no network work by
 * itself.
 */
package moments.repository

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class DeleteMomentsPostFlow(val postId: String) {
    /**
     * Execute the call.
     * @return A [Flow] that will handle emitting the response from the API.
     */
    suspend fun execute(): Flow<Any> {
        val flow = flow {
            var result: Any? = null
            try {
                // A null response fails the !! check, is caught below and becomes code -1.
                val response = MomentsRepository.apiService.deleteMomentsPost(postId, "1")!!
                if (response.code == 0) {
                    if (response.data != null) {
                        result = response.data!! as Any
                    } else {
                        result = true
                    }
                } else {
                    val exception = ApiHttpException(response.code, response.msg)
                    if (currentCoroutineContext().isActive) {
                        throw exception
                    }
                }
            } catch (e:Exception){
                // Once the coroutine is inactive, failures are only logged, and the flow completes
                // without emitting anything.
                L.e(e)
                if(e is ApiHttpException && currentCoroutineContext().isActive){
                    throw e
                }else if(currentCoroutineContext().isActive && e is IOException && e.message == "Canceled"){
                    // A cancelled call, seen as an IOException whose message is Canceled, maps to
                    // code 0, and other exceptions map to -1.
                    throw ApiHttpException(0, e.toString())
                }else if(currentCoroutineContext().isActive){
                    throw ApiHttpException(-1, e.toString())
                }
            }
            result?.let { emit(it) }
        }
        return flow
    }
}
