package moments.repository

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
}
