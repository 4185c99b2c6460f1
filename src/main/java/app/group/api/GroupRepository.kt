/*
 * Picks the base URL for group API calls and keeps one Retrofit-created GroupApiService per URL.
 * It exposes group operations as Flow-returning wrappers around top-level helpers. The shown
 * helpers call resolveService each time their flow is collected, so a changed base URL applies to
 * the next request.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMemberAddMemberReq
import com.belvivia.moss.sdk.model.res.GroupMemberAddMemberRes
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferReq
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferRes
import com.belvivia.moss.sdk.model.res.UnUpgradeGroupRes
import com.belvivia.moss.sdk.model.req.GroupSyncDataReq
import com.belvivia.moss.sdk.model.res.GroupSyncDataRes
import com.belvivia.moss.sdk.model.req.UpgradeGroupReq
import com.belvivia.moss.sdk.model.res.UpgradeGroupRes
import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.model.res.GroupMetadataLatestRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import baseurl.BaseUrlProvider
import com.belvivia.moss.base.data.GroupApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.xiaojinzi.component.impl.service.service

/**
 * apiServices, inherited from BaseRepository, is the cache that resolveService reads and fills.
 */
object GroupRepository : BaseRepository<GroupApiService>() {
    fun resolveService(): GroupApiService {
        val baseUrl: String
        // A registered BaseUrlProvider service overrides the SDK-wide base URL; without one,
        // MossSdk.getBaseUrl() is used.
        val routerHostProvider = BaseUrlProvider::class.service()
        if (routerHostProvider != null) {
            baseUrl = routerHostProvider.getBaseUrl()
        } else {
            baseUrl = MossSdk.getBaseUrl()
        }
        // One service instance is cached per base URL
        return if (apiServices.containsKey(baseUrl)) {
            apiServices[baseUrl] as GroupApiService
        } else {
            // On a miss, a new Retrofit service is created for that URL and stored, so later calls
            // with the same URL reuse it.
            val apiService = HttpModule.getRetrofit(baseUrl).create(GroupApiService::class.java)
            apiServices[baseUrl] = apiService
            apiService
        }
    }

    /**
     * Here, and in removeMember and transferGroupOwner, groupId is passed as both of the helper's
     * first two arguments.
     */
    fun addMember(groupId: String, req: GroupMemberAddMemberReq): Flow<GroupMemberAddMemberRes> =
        groupMemberAddMemberFlow(groupId, groupId, req)

    fun removeMember(groupId: String, req: GroupMemberUpdateReq): Flow<GroupCreateRes> =
        flow { GroupRemoveMemberCollector(groupId, groupId, req).collect(this) }

    fun transferGroupOwner(groupId: String, req: GroupOwnerTransferReq): Flow<GroupOwnerTransferRes> =
        groupOwnerTransferFlow(groupId, groupId, req)

    fun fetchUnUpgradeGroups(): Flow<UnUpgradeGroupRes> = flow { unUpgradeGroupsFlow() }

    fun syncGroupData(groupId: String, req: GroupSyncDataReq): Flow<GroupSyncDataRes> =
        flow { syncGroupDataFlow(groupId, req) }

    /**
     * Returned directly, so the caller collects the flow built by upgradeGroupsFlow.
     */
    fun upgradeGroups(req: UpgradeGroupReq): Flow<UpgradeGroupRes> = upgradeGroupsFlow(req)

    fun reqGroupMetadataOnce(batchReq: GroupBatchReq, metadataReq: GroupMetadataLatestReq): Flow<GroupMetadataLatestRes> =
        flow { groupMetadataRequest(batchReq, metadataReq) }
}
