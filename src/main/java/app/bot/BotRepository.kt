/*
 * Supplies the group generate-keys request as a flow and caches profile ApiService instances by
 * base URL. getGenerateKeys wraps getGenerateKeysFlow in a cold flow. getProfileService reuses the
 * service stored for the current base URL, or builds one from the profile Retrofit and stores it.
 */
package app.bot

import com.belvivia.moss.base.bot.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object BotRepository : BaseRepository<ApiService>() {
    /**
     * Keyed by base URL and only touched inside the synchronized getProfileService.
     */
    private val profileServices: MutableMap<String, ApiService> = mutableMapOf()

    /**
     * The flow body runs its network call on the IO dispatcher because of flowOn.
     */
    fun getGenerateKeys() = flow { getGenerateKeysFlow() }
        .flowOn(Dispatchers.IO)

    /**
     * The lock makes the check-then-store step atomic, so concurrent first calls for one base URL
     * create a single service.
     */
    @Synchronized
    fun getProfileService(
    ): ApiService {
        val baseUrl = MossSdk.getBaseUrl()
        if (profileServices.containsKey(baseUrl)) {
            return profileServices[baseUrl] as ApiService
        }
        val service =
            HttpModule.getProfileRetrofit(baseUrl).create(ApiService::class.java)
        profileServices[baseUrl] = service
        return service
    }

}
