package com.belvivia.moss.moments.util

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.ids.replaceMatches
import app.repo.ContactRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.base.util.TextTruncateUtils
import com.belvivia.moss.media_preview.model.PreviewBean
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMediaData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.fragment.DeleteMomentsReplyFragment
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MomentsInteractions
import com.belvivia.moss.sdk.util.MoshiUtil
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref
import moments.repository.MomentsCacheStore
import orzs.faawt.ckj_20260322175801.R
import java.lang.ref.WeakReference

/**
 * Shared moments helpers: turning posts and interactions into list rows, keeping the likes and
 * replies rows of a post in step inside an adapter, and the keyboard and link helpers of the
 * square and details pages.
 */
object MomentsUtil {

    /** Bottom padding of the square list before the keyboard enlarged it; -1 when not saved. */
    @JvmField
    var unsetIndex: Int = -1

    /** Bottom padding of the details list before the keyboard enlarged it; -1 when not saved. */
    @JvmField
    var savedBottomPadding: Int = -1

    private val linkRegex =
        Regex("(https?://|www.)(?:[a-zA-Z]|[0-9]|[$-_@.&+]|[!*'(),]|%[0-9a-fA-F][0-9a-fA-F])+(?:#[a-zA-Z0-9_-]*)?(?<![.,;'<>()\\[\\]])")

    /** The rows one post takes in the square list, in display order. */
    @JvmStatic
    fun buildPostItems(post: MomentsPostData): ArrayList<Any> {
        val list = arrayListOf<Any>()
        val postId = post.postId
        val author = ContactRepo.findContactItem(post.authorPubkey)
        list.add(
            MomentsUserData(
                postId,
                author?.pubkey ?: post.authorPubkey,
                author?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(post.authorPubkey),
                author?.picture,
                post.publishedAt ?: 0L
            )
        )
        if (post.content.isNotEmpty()) {
            list.add(MomentsContentData(postId, post.content))
        } else {
            list.add(MomentsDivider(postId, 10))
        }
        val images = post.mediaList?.filter { it.type == 1 }?.mapNotNull { parseMedia<MomentsImageData>(it) }
        if (images != null && images.size == 1) {
            list.add(images.single().apply { this.postId = postId })
        } else if (!images.isNullOrEmpty()) {
            images.chunked(3).forEach { chunk ->
                chunk.forEach { it.postId = postId }
                list.add(MomentsMultipleImagesData(chunk, postId))
            }
            list.add(MomentsDivider(postId, 5))
        }
        post.mediaList?.firstOrNull { it.type == 2 }?.let { parseMedia<MomentsVideoData>(it) }?.let {
            it.postId = postId
            list.add(it)
        }
        post.articleInfo?.let {
            it.postId = postId
            list.add(it)
        }

        val me = UserManager.getCurrentUser()
        val likes = post.likeList.orEmpty()
        val mine = likes.find { it.authorPubkey == me?.pubkey }
        list.add(MomentsOptionData(postId, mine != null, post.authorPubkey, mine?.likeId))
        val replies = post.replyList.orEmpty().filter { it.deletedAt == null }
        if (likes.isNotEmpty() || replies.isNotEmpty()) {
            list.add(MomentsDivider(postId, 10))
        }
        if (likes.isNotEmpty()) {
            val likeRows = likes.take(MomentsCacheStore.maxVisibleLikes).mapTo(ArrayList()) { like ->
                val user = ContactRepo.findContactItem(like.authorPubkey)
                MomentsRealLikeData(
                    like.likeId,
                    like.authorPubkey,
                    user?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(like.authorPubkey),
                    user?.picture,
                    like.publishedAt
                ).also { it.postId = postId }
            }
            list.add(MomentsLikesData(postId, likeRows, post.likesCount ?: likes.size, replies.isNotEmpty()))
        }
        val visible = replies.take(MomentsCacheStore.maxVisibleReplies)
        visible.forEachIndexed { index, reply ->
            val item = toReplyData(
                postId, reply.replyId, reply.authorPubkey, reply.content, reply.replyToPubkey, reply.publishedAt
            )
            item.authorName = TextTruncateUtils.truncateText(item.authorName)
            item.replyToName = item.replyToName?.let { TextTruncateUtils.truncateText(it) }
            item.isHasLikes = likes.isNotEmpty()
            item.isFirst = index == 0
            item.isLast = index == visible.size - 1
            formatReplyContent(item, getStr(R.string.moments_detail_page_title))
            list.add(item)
        }
        if (replies.size > visible.size || (post.repliesCount ?: 0) > visible.size) {
            list.add(MomentsMoreComment(postId, getStr(R.string.moments_feed_post_comment_view_more)))
        }
        list.add(MomentsDivider(postId, 24))
        return list
    }

    /** Same as [formatReplyContent], for callers that prepare a reply row before inserting it. */
    @JvmStatic
    fun buildPostItems(reply: MomentsRealReplyData, moreText: String) {
        formatReplyContent(reply, moreText)
    }

    /**
     * Sets the display text of a reply row: "author: text", or "author reply-verb target: text",
     * followed by [moreText] when the row carries the "more" action. A reply that takes more than
     * maxReplyLines lines across the feed's comment row is cut to them and carries that action.
     */
    @JvmStatic
    fun formatReplyContent(reply: MomentsRealReplyData, moreText: String) {
        val builder = StringBuilder()
        val authorName = reply.authorName.orEmpty()
        builder.append(authorName)
        val replyToName = reply.replyToName
        if (!replyToName.isNullOrEmpty()) {
            builder.append(getStr(R.string.moments_feed_post_comment_reply_verb))
            builder.append(replyToName)
        }
        if (builder.isNotEmpty()) {
            builder.append(": ")
        }
        val prefixLength = builder.length
        builder.append(reply.content)
        val resources = MossSdk.getApp().resources
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = resources.getDimension(R.dimen.moments_reply_text_size) }
        val lines = StaticLayout.Builder.obtain(builder, 0, builder.length, paint, resources.displayMetrics.widthPixels).build()
        val maxLines = MomentsCacheStore.maxReplyLines
        if (lines.lineCount > maxLines) {
            reply.isWithMore = true
            // Room is left on the last line for the ellipsis and the "more" word.
            builder.setLength(maxOf(prefixLength, lines.getLineEnd(maxLines - 1) - moreText.length - 1))
            builder.append('…')
        }
        if (reply.isWithMore == true) {
            builder.append(moreText)
        }
        reply.realContent = builder.toString()
    }

    /** Indexes of every row of [postId], in list order. */
    @JvmStatic
    fun indexesOfPost(postId: String?, models: List<Any?>?): List<Int> {
        if (postId.isNullOrEmpty() || models.isNullOrEmpty()) return emptyList()
        val indexes = ArrayList<Int>()
        models.forEachIndexed { index, item ->
            if (postIdOf(item) == postId) indexes.add(index)
        }
        return indexes
    }

    /** The reply or like row an interaction answer stands for. */
    @JvmStatic
    fun interactionToItems(data: MomentsInteractionsData): Any {
        val likeId = data.likeId
        return if (likeId != null && data.replyId == null) {
            val user = ContactRepo.findContactItem(data.authorPubkey)
            MomentsRealLikeData(
                likeId,
                data.authorPubkey,
                user?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(data.authorPubkey),
                user?.picture,
                data.publishedAt
            ).also { it.postId = data.postId }
        } else {
            toReplyData(
                data.postId, data.replyId.orEmpty(), data.authorPubkey, data.content, data.replyToPubkey, data.publishedAt
            )
        }
    }

    /**
     * Builds the signed interaction event (kind 3002 comment, 3003 like) on a post, answering the
     * reply [replyId] by [replyPubkey] when both are given. Null without a signed-in user.
     */
    @JvmStatic
    fun createMomentsRequest(
        momentsId: String,
        parentPostId: String?,
        type: Int,
        replyId: String?,
        replyPubkey: String?
    ): CreateMomentsReq? {
        val user = UserManager.getCurrentUser() ?: return null
        val content = if (type == Event.Kind.MOSS_MOMENTS_LIKE) null else MomentsInteractions(parentPostId.orEmpty())
        return CreateMomentsReq(
            Event.createMomentsInteractionsEvent(
                momentsId,
                type,
                content,
                replyId,
                replyPubkey,
                Keys(user.pubkey, user.secretKey)
            )
        )
    }

    /** Text with its links turned into tappable spans that open the browser. */
    @JvmStatic
    fun linkifyContent(context: Context, content: String): CharSequence {
        val reference = WeakReference(context as? AppCompatActivity)
        @Suppress("UNCHECKED_CAST")
        return content.replaceMatches(linkRegex, TextLinkFunction(reference as WeakReference<AppCompatActivity>, 0))
    }

    /** Preview beans for moments images and videos, in the given order. */
    @JvmStatic
    fun toPreviewBeans(medias: List<Any?>): ArrayList<PreviewBean> {
        val beans = ArrayList<PreviewBean>()
        medias.forEach {
            when (it) {
                is MomentsImageData -> beans.add(PreviewBean().apply {
                    type = PreviewBean.IMAGE
                    imgUrl = it.url
                    smallCoverUrl = it.thumbUrl ?: ProxyUrlUtils.appendThumbType(it.url).orEmpty()
                })

                is MomentsVideoData -> beans.add(PreviewBean().apply {
                    type = PreviewBean.VIDEO
                    videUrl = it.url
                    smallCoverUrl = it.thumbUrl ?: it.cover.orEmpty()
                })
            }
        }
        return beans
    }

    /**
     * Asks to delete the reply when it is the user's own, else runs [onOther] (reply to it).
     */
    @JvmStatic
    fun confirmDeleteReply(user: User?, reply: MomentsRealReplyData, activity: AppCompatActivity, onOther: () -> Any?) {
        if (user != null && reply.authorPubkey == user.pubkey) {
            val fragment = DeleteMomentsReplyFragment()
            fragment.arguments = Bundle().apply {
                putString("postId", reply.postId.orEmpty())
                putString("authorPubkey", reply.authorPubkey)
                putString("replyId", reply.replyId)
            }
            fragment.postId = reply.postId.orEmpty()
            fragment.authorPubkey = reply.authorPubkey
            fragment.replyId = reply.replyId
            fragment.show(activity.supportFragmentManager, "DeleteMomentsReplyFragment")
        } else {
            onOther()
        }
    }

    /**
     * Follows the keyboard on [rootView]: [onStart] when it starts moving, [onTranslation] with
     * the offset while it moves, [onHeight] with its final height (0 when hidden).
     */
    @JvmStatic
    fun observeKeyboard(rootView: View, onStart: () -> Unit, onTranslation: (Float) -> Unit, onHeight: (Int) -> Unit) {
        ViewCompat.setWindowInsetsAnimationCallback(
            rootView,
            ImeInsetsAnimationCallback(onStart, Ref.IntRef(), onTranslation, rootView, onHeight)
        )
    }

    @JvmStatic
    fun attachKeyboardListener(rootView: View, onStart: () -> Unit, onTranslation: (Float) -> Unit, onHeight: (Int) -> Unit) {
        observeKeyboard(rootView, onStart, onTranslation, onHeight)
    }

    /**
     * Puts a new like into its post's likes row, creating the row (after the option row) when it
     * is the first. The option row turns liked when the like is [user]'s.
     */
    @JvmStatic
    fun addLikeToAdapter(adapter: BindingAdapter, like: MomentsRealLikeData, user: User?) {
        val models = adapter.models as? MutableList<Any?> ?: return
        val postId = like.postId
        val likes = models.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == postId }
        if (likes != null && likes.likes.any { it.likeId == like.likeId || it.authorPubkey == like.authorPubkey }) return
        val option = models.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == postId } ?: return
        if (like.authorPubkey == user?.pubkey) {
            option.isLiked = true
            option.likeId = like.likeId
        }
        if (likes == null) {
            val index = models.indexOf(option)
            val hasReplies = models.any { it is MomentsRealReplyData && it.postId == postId }
            val row = MomentsLikesData(postId, arrayListOf(like), 1, hasReplies)
            if (hasReplies) {
                models.add(index + 2, row)
            } else {
                models.addAll(index + 1, listOf(MomentsDivider(postId, 10), row))
            }
            models.filterIsInstance<MomentsRealReplyData>().filter { it.postId == postId }.forEach { it.isHasLikes = true }
        } else {
            likes.likesCount += 1
            likes.likes.add(like)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Takes a like out of its post's likes row; the row (and, without replies, its divider) goes
     * when it was the last. Unliking by [user] resets the option row.
     */
    @JvmStatic
    fun removeLikeFromAdapter(adapter: BindingAdapter, postId: String, authorPubkey: String, likeId: String, user: User?) {
        val models = adapter.models as? MutableList<Any?> ?: return
        val likes = models.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == postId }
        val option = models.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == postId }
        if (authorPubkey == user?.pubkey && option != null) {
            option.isLiked = false
            option.likeId = ""
        }
        if (likes != null && likes.likes.removeIf { it.likeId == likeId }) {
            likes.likesCount -= 1
            if (likes.likes.isEmpty()) {
                models.remove(likes)
                val replies = models.filterIsInstance<MomentsRealReplyData>().filter { it.postId == postId }
                replies.forEach { it.isHasLikes = false }
                if (replies.isEmpty() && option != null) {
                    removeDividerAfter(models, option)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds a new reply after the last reply of its post (or after its likes or option row). In
     * the square ([folded]) a post showing its limit of replies gets a "more" row instead.
     * [onAdded] gets the number of rows inserted.
     */
    @JvmStatic
    fun addReplyToAdapter(adapter: BindingAdapter, reply: MomentsRealReplyData, folded: Boolean, onAdded: (Int) -> Unit = {}) {
        val models = adapter.models as? MutableList<Any?> ?: return
        val postId = reply.postId ?: return
        if (models.any { it is MomentsRealReplyData && it.replyId == reply.replyId }) return
        if (folded && models.any { it is MomentsMoreComment && it.postId == postId }) return
        val replies = models.filterIsInstance<MomentsRealReplyData>().filter { it.postId == postId }
        val likes = models.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == postId }
        var added = 0
        reply.isHasLikes = likes != null
        if (replies.isNotEmpty()) {
            val index = models.indexOf(replies.last())
            if (folded && replies.size >= MomentsCacheStore.maxVisibleReplies) {
                models.add(index + 1, MomentsMoreComment(postId, getStr(R.string.moments_feed_post_comment_view_more)))
            } else {
                replies.last().isLast = false
                reply.isFirst = false
                reply.isLast = true
                models.add(index + 1, reply)
            }
            added = 1
        } else if (likes != null) {
            likes.isHasComments = true
            reply.isFirst = true
            reply.isLast = true
            models.add(models.indexOf(likes) + 1, reply)
            added = 1
        } else {
            val option = models.firstOrNull { it is MomentsOptionData && it.postId == postId }
            if (option != null) {
                reply.isFirst = true
                reply.isLast = true
                models.addAll(models.indexOf(option) + 1, listOf(MomentsDivider(postId, 10), reply))
                added = 2
            }
        }
        adapter.notifyDataSetChanged()
        onAdded(added)
    }

    /**
     * Removes a reply row; when its post has no replies left the likes row drops its comment
     * divider, or without likes the divider after the option row goes.
     */
    @JvmStatic
    fun removeReplyFromAdapter(adapter: BindingAdapter, postId: String, replyId: String) {
        val models = adapter.models as? MutableList<Any?> ?: return
        val removed = models.filterIsInstance<MomentsRealReplyData>()
            .firstOrNull { it.postId == postId && it.replyId == replyId } ?: return
        models.remove(removed)
        val rest = models.filterIsInstance<MomentsRealReplyData>().filter { it.postId == postId }
        if (rest.isEmpty()) {
            val likes = models.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == postId }
            if (likes != null) {
                likes.isHasComments = false
            } else {
                models.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == postId }?.let {
                    removeDividerAfter(models, it)
                }
            }
        } else {
            rest.first().isFirst = true
            rest.last().isLast = true
        }
        adapter.notifyDataSetChanged()
    }

    private fun removeDividerAfter(models: MutableList<Any?>, row: Any) {
        val next = models.indexOf(row) + 1
        val divider = models.getOrNull(next)
        if (divider is MomentsDivider && divider.divider == 10) {
            models.removeAt(next)
        }
    }

    private fun toReplyData(
        postId: String,
        replyId: String,
        authorPubkey: String,
        content: String,
        replyToPubkey: String?,
        publishedAt: Long?
    ): MomentsRealReplyData {
        val author = if (authorPubkey.isNotEmpty()) ContactRepo.findContactItem(authorPubkey) else null
        val authorName = if (authorPubkey.isEmpty()) "" else
            author?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(authorPubkey)
        val target = if (!replyToPubkey.isNullOrEmpty()) ContactRepo.findContactItem(replyToPubkey) else null
        val targetName = if (replyToPubkey.isNullOrEmpty()) null else
            target?.showName?.takeIf { it.isNotEmpty() } ?: EncodingUtils.pubkeyShortKey(replyToPubkey)
        return MomentsRealReplyData(
            replyId,
            authorPubkey,
            authorName,
            author?.picture.orEmpty(),
            content,
            replyToPubkey,
            targetName,
            if (replyToPubkey.isNullOrEmpty()) null else target?.picture.orEmpty(),
            publishedAt
        ).also { it.postId = postId }
    }

    /** The content of a media entry (a JSON object or its text) read as [T]; null when it does not parse. */
    inline fun <reified T> parseMedia(media: MomentsMediaData): T? {
        val content = media.content
        return try {
            if (content is String) MoshiUtil.get<T>(content) else MoshiUtil.get<T>(MoshiUtil.toJson<Any>(content))
        } catch (e: Exception) {
            null
        }
    }

    private fun postIdOf(item: Any?): String? = when (item) {
        is MomentsUserData -> item.postId
        is MomentsContentData -> item.postId
        is MomentsImageData -> item.postId
        is MomentsVideoData -> item.postId
        is MomentsMultipleImagesData -> item.postId
        is MomentsArticleData -> item.postId
        is MomentsOptionData -> item.postId
        is MomentsLikesData -> item.postId
        is MomentsRealLikeData -> item.postId
        is MomentsRealReplyData -> item.postId
        is MomentsMoreComment -> item.postId
        is MomentsDivider -> item.postId
        is MomentsPostStateData -> item.postId
        else -> null
    }
}
