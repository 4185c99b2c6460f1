/*
 * Maps group operations onto suspending Retrofit calls: creating, disbanding and upgrading groups;
 * changing admins, members, owner, metadata and keys; and listing latest state. Most calls put the
 * group id into the URL through @Path and send a request object as the body. The three list calls
 * also take an optional query map. Every call returns an ApiResponse wrapper. Because the
 * functions suspend and return the body type, Retrofit throws HttpException for non-2xx replies
 * rather than returning a response.
 */
package com.belvivia.moss.base.data

import com.belvivia.moss.sdk.model.req.BurnStatusReq
import com.belvivia.moss.sdk.model.req.GroupCreateReq
import com.belvivia.moss.sdk.model.req.GroupDisbandReq
import com.belvivia.moss.sdk.model.req.GroupGenkeyLatestReq
import com.belvivia.moss.sdk.model.req.GroupMemberAddMemberReq
import com.belvivia.moss.sdk.model.req.GroupMemberAliasReq
import com.belvivia.moss.sdk.model.req.GroupMemberLatestReq
import com.belvivia.moss.sdk.model.req.GroupMemberQuitReq
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.model.req.GroupMetadataUpdateReq
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferApplyReq
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferReq
import com.belvivia.moss.sdk.model.req.GroupSyncDataReq
import com.belvivia.moss.sdk.model.req.ModifyGroupAdminsReq
import com.belvivia.moss.sdk.model.req.UpgradeGroupReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.BurnRes
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.model.res.GroupGenkeyLatestRes
import com.belvivia.moss.sdk.model.res.GroupMemberAddMemberRes
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.model.res.GroupMemberLatestRes
import com.belvivia.moss.sdk.model.res.GroupMetadataLatestRes
import com.belvivia.moss.sdk.model.res.GroupMetadataUpdateRes
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferApplyRes
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferRes
import com.belvivia.moss.sdk.model.res.GroupSyncDataRes
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.model.res.UnUpgradeGroupRes
import com.belvivia.moss.sdk.model.res.UpgradeGroupRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface GroupApiService {


    /**
     * Retrofit fills {groupId} from the argument and URL-encodes it, so an id with slashes or
     * spaces stays one path segment.
     */
    @POST("/v1/groups/{groupId}/admin/add")
    suspend fun addGroupAdmins(
        @Path("groupId") groupId : String,
        @Body req: ModifyGroupAdminsReq
    ): ApiResponse<ModifyGroupAdminRes>


    /**
     * Shares its request and response types with adminRemoveMember and groupGenkeyUpgrade, so only
     * the path tells the server which change to apply.
     */
    @POST("/v1/groups/{groupId}/member/add")
    suspend fun adminAddMember(
        @Path("groupId") groupId : String,
        @Body req: GroupMemberUpdateReq
    ): ApiResponse<GroupCreateRes>

    @POST("/v1/groups/{groupId}/member/remove")
    suspend fun adminRemoveMember(
        @Path("groupId") groupId : String,
        @Body req: GroupMemberUpdateReq
    ): ApiResponse<GroupCreateRes>

    /**
     * Uses the same endpoint and types as BurnApiService.burnStatus. Without a leading slash it
     * resolves under the base URL's path, while the slash-prefixed paths here replace that path.
     */
    @POST("api/v1/dismsg/status")
    suspend fun burnStatus(@Body body: BurnStatusReq): ApiResponse<BurnRes>

    @POST("/v1/groups/create")
    suspend fun createGroup(@Body req: GroupCreateReq): ApiResponse<GroupCreateRes>

    /**
     * The annotation keeps Kotlin from writing wildcard generic types into the Java signature that
     * Retrofit inspects. Omitting the map sends no query string. Retrofit throws
     * IllegalArgumentException for a null key or null value in it, despite the nullable type.
     */
    @JvmSuppressWildcards
    @POST("/v1/groups/genkey/list")
    suspend fun genkeyLatest(
        @QueryMap map: Map<String?, String?> = mapOf(),
        @Body body: GroupGenkeyLatestReq
    ): ApiResponse<GroupGenkeyLatestRes>

    /**
     * The only GET here, so it carries no body and takes no arguments.
     */
    @GET("/v1/groups/latestGenkey/list")
    suspend fun unUpgradeGroups(): ApiResponse<UnUpgradeGroupRes>

    @POST("/v1/groups/{groupId}/disband") 
    suspend fun groupDisband(
        @Path("groupId") groupId : String,
        @Body body: GroupDisbandReq
    ): ApiResponse<GroupDisbandRes>


    @POST("/v1/groups/{groupId}/genkey/update")
    suspend fun groupGenkeyUpgrade(
        @Path("groupId") groupId : String,
        @Body body: GroupMemberUpdateReq
    ): ApiResponse<GroupCreateRes>


    @POST("/v1/groups/{groupId}/owner/change")
    suspend fun groupOwnerTransfer(
        @Path("groupId") groupId : String,
        @Body body: GroupOwnerTransferReq
    ): ApiResponse<GroupOwnerTransferRes>


    /**
     * Uses the owner/change path of groupOwnerTransfer with applyId appended as a second encoded
     * segment. Both path values must be supplied.
     */
    @POST("/v1/groups/{groupId}/owner/change/{applyId}")
    suspend fun groupOwnerTransferApply(
        @Path("groupId") groupId : String,
        @Path("applyId") applyId : String,
        @Body body: GroupOwnerTransferApplyReq
    ): ApiResponse<GroupOwnerTransferApplyRes>


    @POST("/v1/groups/{groupId}/member/invite")
    suspend fun memberAddMember(
        @Path("groupId") groupId : String,
        @Body body: GroupMemberAddMemberReq
    ): ApiResponse<GroupMemberAddMemberRes>

    @POST("/v1/groups/{groupId}/member/alias")
    suspend fun memberAlias(
        @Path("groupId") groupId : String,
        @Body body: GroupMemberAliasReq
    ): ApiResponse<GroupMemberAliasRes>

    /**
     * Handles its query map as genkeyLatest does: no wildcards in the signature, and null keys or
     * values are rejected.
     */
    @JvmSuppressWildcards
    @POST("/v1/groups/member/list")
    suspend fun memberLatest(
        @QueryMap map: Map<String?, String?> = mapOf(),
        @Body body: GroupMemberLatestReq
    ): ApiResponse<GroupMemberLatestRes>

    /**
     * The payload is typed Any, so callers get it without a model class.
     */
    @POST("/v1/groups/{groupId}/member/quit")
    suspend fun memberQuit(
        @Path("groupId") groupId : String,
        @Body body: GroupMemberQuitReq
    ): ApiResponse<Any>


    /**
     * As with genkeyLatest, the empty default map sends no query parameters.
     */
    @JvmSuppressWildcards
    @POST("/v1/groups/metadata/list")
    suspend fun metadataLatest(
        @QueryMap map: Map<String?, String?> = mapOf(),
        @Body body: GroupMetadataLatestReq
    ): ApiResponse<GroupMetadataLatestRes>

    /**
     * Unlike addGroupAdmins, this path has no leading slash, so the URL is built under the base
     * URL's path rather than from the host root.
     */
    @POST("v1/groups/{groupId}/admin/remove")
    suspend fun removeGroupAdmins(
        @Path("groupId") groupId : String,
        @Body req: ModifyGroupAdminsReq
    ): ApiResponse<ModifyGroupAdminRes>


    @POST("/v1/groups/{groupId}/sync")
    suspend fun syncGroupData(
        @Path("groupId") groupId : String,
        @Body req: GroupSyncDataReq
    ): ApiResponse<GroupSyncDataRes>

    @POST("/v1/groups/{groupId}/metadata/update")
    suspend fun updateGroupMeta(
        @Path("groupId") groupId : String,
        @Body req: GroupMetadataUpdateReq
    ): ApiResponse<GroupMetadataUpdateRes>

    /**
     * The path has no {groupId}, so any choice of groups must travel in UpgradeGroupReq.
     */
    @POST("/v1/groups/upgrade")
    suspend fun upgradeGroups(@Body body: UpgradeGroupReq): ApiResponse<UpgradeGroupRes>


}
