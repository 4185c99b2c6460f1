package app.group.api

import baseurl.BaseUrlProvider
import com.belvivia.moss.base.data.GroupApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.xiaojinzi.component.impl.service.service

object GroupRepository : BaseRepository<GroupApiService>() {
    /**
     * A registered BaseUrlProvider takes precedence over the SDK default base URL, so routing can
     * be overridden per app.
     */
    fun resolveService(): GroupApiService {
        val baseUrl: String
        val routerHostProvider = BaseUrlProvider::class.service()
        if (routerHostProvider != null) {
            baseUrl = routerHostProvider.getBaseUrl()
        } else {
            baseUrl = MossSdk.getBaseUrl()
        }
        // One service instance is cached per base URL
        return if (apiServices.containsKey(baseUrl)) {
            // The check and the insert are not atomic, so concurrent first calls may each create
            // an instance; the last write wins.
            apiServices[baseUrl] as GroupApiService
        } else {
            val apiService = HttpModule.getRetrofit(baseUrl).create(GroupApiService::class.java)
            apiServices[baseUrl] = apiService
            apiService
        }
    }
}
