package analytics

import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import kotlinx.coroutines.flow.Flow

/**
 * Moments service found through the router: reports relationship changes to the moments backend
 * and loads a user's moments preview.
 */
interface AnalyticsReporter {

    fun reportFriendShip(pubkey: String, time: Long)

    fun reportDeleteRelationship(pubkey: String, time: Long)

    fun reportBlockRelationship(pubkey: String, time: Long)

    fun removeBlockRelationship(pubkey: String, time: Long)

    fun fetchUserMomentsPreview(pubkey: String): Flow<UserMomentsPreview>?
}
