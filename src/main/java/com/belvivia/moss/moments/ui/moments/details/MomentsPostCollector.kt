/*
 * Turns one post into the ordered list of rows the details screen shows, then emits that list to
 * the view model's uiState as a success. emit hands each post to buildDetailState, which appends
 * rows in a fixed order: author header, text or divider, images, video, article, like options with
 * likes, then replies. Names and avatars come from ContactRepo, with a short form of the public
 * key used as the name when no contact name is found. The emitted Triple also carries a flag
 * telling whether more replies exist than were loaded.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.MediaUtils
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMediaData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.util.MoshiUtil
import app.repo.ContactRepo
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsPostCollector(private val viewModel: MomentsDetailsViewModel) :
    FlowCollector<MomentsPostData> {

    override suspend fun emit(value: MomentsPostData) {
        buildDetailState(value)
    }

    suspend fun buildDetailState(postData: MomentsPostData) {
        val list = mutableListOf<Any>()
        // The lookup may return null. The header then uses the raw author key, a short key as the
        // name and a null avatar, and 0 stands in when publishedAt is missing.
        val user = ContactRepo.findContactItem(postData.authorPubkey)
        list.add(
            MomentsUserData(
                postData.postId,
                user?.pubkey ?: postData.authorPubkey,
                user?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(postData.authorPubkey),
                user?.picture,
                postData.publishedAt ?: 0L
            )
        )

        // An empty text body is replaced by a divider with value 10, so a header row is always
        // followed by one row here.
        if (postData.content.isNotEmpty()) {
            list.add(
                MomentsContentData(postData.postId, postData.content)
            )
        } else {
            list.add(
                MomentsDivider(postData.postId, 10)
            )
        }
        // Type 1 entries are treated as images. A null mediaList gives null here, which skips both
        // image branches.
        val images = postData.mediaList?.filter {
            it.type == 1
        }
        // A lone image is sized from its own width and height. A cached local path, when present,
        // replaces both the full URL and the thumbnail URL. If parsing fails, nothing is added,
        // not even a divider.
        if (images?.size == 1) {
            val media = images.single()
            MomentsUtil.parseMedia<MomentsImageData>(media)?.let { imageData ->
                val localUrl = FileCache.getLocalPath(imageData.url)
                val thumbUrl = ProxyUrlUtils.appendThumbType(imageData.url)
                val size = MediaUtils.computeThumbnailSize(imageData.width, imageData.height, false)
                val data = MomentsImageData(
                    localUrl ?: imageData.url,
                    size.first,
                    size.second,
                    thumbUrl = localUrl ?: thumbUrl
                )
                data.postId = postData.postId
                list.add(data)
            }
        } else if (!images.isNullOrEmpty()) {
            // Two or more images are split into rows of three, so 7 images give rows of 3, 3 and
            // 1. Each image uses MediaUtils.defaultSide for both sides, images that fail to parse
            // are dropped, and a row left empty is skipped.
            images.chunked(3).forEach { chunk: List<MomentsMediaData> ->
                val multipleImages =
                    chunk.mapNotNull { imageMedia: MomentsMediaData ->
                        MomentsUtil.parseMedia<MomentsImageData>(imageMedia)?.let { imageData ->
                            val localUrl = FileCache.getLocalPath(imageData.url)
                            val thumbUrl = ProxyUrlUtils.appendThumbType(imageData.url)
                            MomentsImageData(
                                localUrl ?: imageData.url,
                                MediaUtils.defaultSide,
                                MediaUtils.defaultSide,
                                thumbUrl = localUrl ?: thumbUrl
                            ).apply {
                                postId = postData.postId
                            }
                        }
                    }
                if (multipleImages.isNotEmpty()) {
                    list.add(
                        MomentsMultipleImagesData(
                            multipleImages,
                            postData.postId
                        )
                    )
                }
            }
            // Only the multi-image branch ends with a divider (5); the single-image branch adds
            // none.
            list.add(
                MomentsDivider(postData.postId, 5)
            )
        }

        // Type 2 entries are videos.
        val videos = postData.mediaList?.filter {
            it.type == 2
        }
        if (!videos.isNullOrEmpty()) {
            // Only the first type-2 media entry is shown, so a post is assumed to carry at most
            // one video.
            MomentsUtil.parseMedia<MomentsVideoData>(videos.first())?.let { videoData ->
                val size = MediaUtils.computeThumbnailSize(videoData.width, videoData.height, true)
                // The video URL is kept as given; only the cover gets a thumbnail variant, and the
                // size comes from computeThumbnailSize called with true.
                list.add(
                    MomentsVideoData(
                        videoData.url,
                        size.first,
                        size.second,
                        videoData.duration,
                        videoData.cover,
                        ProxyUrlUtils.appendThumbType(videoData.cover)
                    ).apply {
                        postId = postData.postId
                    }
                )
            }
        }
        // The post's own article object is mutated in place to carry the post id and is then added
        // as a row.
        postData.articleInfo?.let {
            it.postId = postData.postId
            list.add(it)
        }
        // With at least one like, the rows are an options row, a divider and the likes block. The
        // options row is marked liked when a like's author key equals the current user's pubkey,
        // and it carries that like's likeId.
        postData.likeList?.takeIf { it.isNotEmpty() }?.let { likes ->
            val me = UserManager.getCurrentUser()
            val mine = likes.find { data ->
                data.authorPubkey == me?.pubkey
            }
            list.add(
                MomentsOptionData(
                    postData.postId,
                    mine != null,
                    authorPubkey = postData.authorPubkey,
                    likeId = mine?.likeId
                )
            )
            list.add(
                MomentsDivider(
                    postData.postId,
                    10
                )
            )

            // Each like becomes a row with the liker's contact name and picture, or empty strings
            // when the contact is not found.
            val likesList = likes.mapTo(ArrayList()) { data ->
                val likeUser = ContactRepo.findContactItem(data.authorPubkey)
                MomentsRealLikeData(
                    data.likeId,
                    data.authorPubkey,
                    likeUser?.showName ?: "",
                    likeUser?.picture ?: "",
                    data.publishedAt
                ).apply {
                    this.postId = postData.postId
                }
            }
            // trailing entry holding the number of likes not listed
            if (likes.size < (postData.likesCount ?: 0)) {
                // For example, likesCount 12 with 8 loaded likes adds an entry with id "more
                // likes" and 4 in its last field. A null likesCount counts as 0, so no entry is
                // added.
                likesList.add(
                    MomentsRealLikeData(
                        "more likes",
                        "",
                        "",
                        "",
                        ((postData.likesCount ?: 0) - likes.size).toLong()
                    ).apply {
                        this.postId = postData.postId
                    }
                )
            }
            // The last argument tells the likes block whether replies follow it.
            val likesData = MomentsLikesData(
                postData.postId,
                likesList,
                postData.likesCount ?: 0,
                !postData.replyList.isNullOrEmpty()
            )
            // The let block ends with this add, whose Boolean result is never null, so the ?:
            // options row below is added only when likeList is null or empty.
            list.add(likesData)
        } ?: list.add(
            MomentsOptionData(
                postData.postId,
                false,
                authorPubkey = postData.authorPubkey,
                likeId = null
            )
        )

        //replies
        postData.replyList?.takeIf { it.isNotEmpty() }?.let { replies: List<MomentsReplyData> ->
            if (postData.likeList.isNullOrEmpty()) {
                // Without likes, no divider follows the options row, so one is added here before
                // the first reply.
                list.add(
                    MomentsDivider(
                        postData.postId,
                        10
                    )
                )
            }
            // isFirst and isLast mark the first and last reply by position; a single reply has
            // both set to true.
            replies.forEachIndexed { index, replyData ->
                val replyFromUser: String
                val replyFromUserAvatar: String
                // A reply with an empty author key gets an empty name and avatar, with no contact
                // lookup.
                if (replyData.authorPubkey.isNotEmpty()){
                    val user = ContactRepo.findContactItem(replyData.authorPubkey)
                    replyFromUser = user?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(replyData.authorPubkey)
                    replyFromUserAvatar = user?.picture ?: ""
                }else{
                    replyFromUser = ""
                    replyFromUserAvatar = ""
                }
                val replyToUser: String?
                val replyToUserAvatar: String?
                val replyToPubkey = replyData.replyToPubkey
                // The reply-to name and avatar stay null when replyToPubkey is null or empty.
                // Otherwise the target's name falls back to the short key.
                if (!replyToPubkey.isNullOrEmpty()){
                    val user = ContactRepo.findContactItem(replyToPubkey)
                    replyToUser = user?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(replyToPubkey)
                    replyToUserAvatar = user?.picture ?: ""
                } else{
                    replyToUser = null
                    replyToUserAvatar = null
                }
                list.add(
                    MomentsRealReplyData(
                        replyData.replyId,
                        replyData.authorPubkey,
                        replyFromUser,
                        replyFromUserAvatar,
                        replyData.content,
                        replyData.replyToPubkey,
                        replyToUser,
                        replyToUserAvatar,
                        replyData.publishedAt,
                        isHasLikes = !postData.likeList.isNullOrEmpty(),
                        isFirst = index == 0,
                        isLast = replies.size - 1 == index
                    ).apply {
                        this.postId = postData.postId
                    }
                )
            }
        }

        // For example, 5 loaded replies with repliesCount 9 give true. A null repliesCount counts
        // as 0 and gives false.
        val showMoreReplies = (
                (postData.replyList?.size ?: 0) < (postData.repliesCount ?: 0)
                )
        // The first member of the Triple is always 1, followed by the row list and the
        // more-replies flag.
        viewModel.uiState.emit(UiState.Success(Triple(1, list, showMoreReplies)))
    }

}
