/*
 * Supplies the moments ApiService, reusing one Retrofit-built instance per base URL, and exposes
 * the relation sync as a flow. The base URL is looked up again on every read of apiService, so a
 * provider whose URL changes gets a new cached service.
 */
package moments.repository

import baseurl.BaseUrlProvider
import com.belvivia.moss.moments.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object MomentsRepository : BaseRepository<ApiService>() {

    // One service per base URL; the SDK's base URL is used when no provider is registered.
    val apiService: ApiService
        get() {
            val provider = BaseUrlProvider::class.service()
            val baseUrl = if (provider != null) provider.getBaseUrl() else MossSdk.getBaseUrl()
            // The base URL is the cache key in the apiServices map inherited from BaseRepository;
            // a URL seen for the first time builds and stores a service.
            return if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
                apiServices[baseUrl] = created as Any
                created
            }
        }

    /**
     * Cold flow: nothing is sent until it is collected, and it then emits the response data or
     * true, or fails with ApiHttpException.
     */
    fun syncMomentsRelation(relationRequest: MomentsRelationReq) = flow<Any> {
        syncMomentsRelationFlow(relationRequest)
    }.flowOn(Dispatchers.IO)
}
