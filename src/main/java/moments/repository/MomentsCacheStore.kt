package moments.repository

import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.model.MomentsSquareConfig
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.sdk.util.RemoteConfigUtils

object MomentsCacheStore {

    /**
     * Keys and values are both untyped and nullable.
     */
    val momentsCache: HashMap<Any?, Any?> = HashMap()
    val localPosts = arrayListOf<Any>()
    var unreadState = MomentsUnread(0)

    /**
     * These limits are read from remote config once, when this object first initializes; later
     * config changes are not picked up.
     */
    val maxPostTextBytes = RemoteConfigUtils.momentsConfig.maxBytesOfPostText
    val maxCommentTextBytes = RemoteConfigUtils.momentsConfig.maxBytesOfCommentText

    val localPostLimit = RemoteConfigUtils.momentsConfig.limitOfLocalPosts

    val maxVisibleReplies = RemoteConfigUtils.momentsConfig.maxVisibleReplies
    val maxVisibleLikes = RemoteConfigUtils.momentsConfig.maxVisibleLikes
    val squarePageCacheDuration = RemoteConfigUtils.momentsConfig.squarePageCacheDuration
    val maxTextLines = RemoteConfigUtils.momentsConfig.maxNumberOfLines
    val maxReplyLines = RemoteConfigUtils.momentsConfig.maxNumberOfReplyLine
    val maxMomentsPosts = RemoteConfigUtils.momentsConfig.maxNumberOfMomentsPost

    /** Rows of the post opened from the square, handed to the details screen. */
    val detailItems = arrayListOf<Any>()

    /** Unsent comment drafts, keyed by the square's source ("square" for the main one). */
    val draftTexts = HashMap<String, String>()

    /** Posts per page of the square feed. */
    val minPageSize = 20

    var unread: MomentsUnread
        get() = unreadState
        set(value) {
            unreadState = value
        }

    val newPostInfo: MomentsUnread
        get() = unreadState

    val UNSENT_LIMIT: Int
        get() = localPostLimit

    val TEXT_LIMIT: Int
        get() = maxPostTextBytes

    val maxCommentBytes: Int
        get() = maxCommentTextBytes

    /** The square page cache is shown as fresh for squarePageCacheDuration seconds. */
    val squareCacheValidMillis: Long
        get() = squarePageCacheDuration * 1000L

    fun scheduleSquareConfig(config: MomentsSquareConfig, timestamp: Long) {
        MomentsCache.writeSquareConfigCache(config, timestamp)
    }

    fun writeSquarePageCache(models: List<Any?>) {
        MomentsCache.writeSquarePageCache(ArrayList(models.filterNotNull()))
    }
}
