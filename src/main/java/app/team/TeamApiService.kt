package app.team

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.res.TeamProfileInfo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit endpoints of the team (official service account) conversation. The paths follow the
 * other /api/v1 services of the app; the original service interface is not in the tree.
 */
interface TeamApiService {
    /** A page of the team's messages for [userId], newest first, continuing after [cursor]. */
    @GET("/api/v1/team/messages")
    suspend fun teamMessages(
        @Query("team_id") teamId: String,
        @Query("user_id") userId: String,
        @Query("page_size") pageSize: Int,
        @Query("cursor") cursor: String,
    ): ApiResponse<TeamMessagesInfo>

    /** The team's profile (the session and its display info). */
    @GET("/api/v1/team/profile")
    suspend fun teamProfile(): ApiResponse<TeamProfileInfo>
}
