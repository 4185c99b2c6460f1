/*
 * Merges a batch of like, reply and post changes into the moments square list and writes the
 * result to the cache, binds moments rows for the feed and the detail page, draws call action
 * buttons, and forwards call events to listeners. The behaviour is chosen by `kind`, and
 * `captured` is cast to whatever that branch needs. Kinds 3 and 17 return a Boolean, so they can
 * be used as predicates. The merge and the feed binder both rely on one row order per post: the
 * option row, then a divider of value 10, then an optional likes row, then replies and an optional
 * fold row. Each row binder reuses a binding already stored on its holder and builds one by
 * reflection only on the first bind.
 */
package androidx.camera.core.impl.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import app.call.adapter.CallActionAdapter
import callbinding.RecyclerItemConversationCallActionBinding
import co.torvavel.CallClientListener
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.MomentsLinkSpan as MomentsActionSpan
import com.belvivia.moss.base.util.MomentsLinkSpan as MomentsLinkSpan2
import com.belvivia.moss.base.util.MomentsLinkSpan as MomentsLinkSpanAlt
import com.belvivia.moss.base.util.SecondaryLinkSpan as SecondaryActionSpan
import com.belvivia.moss.base.util.SecondaryLinkSpan as SecondaryLinkSpan2
import com.belvivia.moss.base.util.TapOnlyLinkMovementMethod
import com.belvivia.moss.base.util.TextTruncateUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.model.MomentsWsData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.moments.widget.MomentsReplyTextView
import com.belvivia.moss.moments.widget.OfficeAccountView
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.TimeUtils
import app.moments.ActionRunnable as ContentLineCheck
import app.moments.FlexboxAdapterSetup as DetailLikesList
import app.moments.ClickAction as DetailReplyAction
import app.moments.MomentsCache as HomeMomentsAdapter
import feed.ImageLoadCallback
import app.moments.AuthorSpan as LikeNameClickSpan
import app.moments.MomentsDetailsBinder as MomentsDetailAdapter
import app.moments.MomentsSquareReplyAction as ReplyClickAction
import app.moments.ReplyActionFunction as ReplyNameAction
import feed.VideoLoadCallback
import java.util.ArrayList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import momentsbinding.RecyclerItemMomentsArticleBinding
import momentsbinding.RecyclerItemMomentsCommentBinding
import app.moments.binding.RecyclerItemMomentsContentBinding
import app.moments.binding.RecyclerItemMomentsDetailsCommentBinding
import app.moments.binding.RecyclerItemMomentsDetailsContentBinding
import app.moments.binding.RecyclerItemMomentsDetailsLikesBinding
import app.moments.binding.RecyclerItemMomentsDividerBinding
import app.moments.binding.RecyclerItemMomentsEmptyBinding
import app.moments.binding.RecyclerItemMomentsHeaderBinding
import momentsbinding.RecyclerItemMomentsInteractiveHintBinding
import momentsbinding.RecyclerItemMomentsLikesBinding
import momentsbinding.RecyclerItemMomentsMoreCommentBinding
import momentsbinding.RecyclerItemMomentsMultipleImageBinding
import momentsbinding.RecyclerItemMomentsOptionBinding
import momentsbinding.RecyclerItemMomentsStateBinding
import momentsbinding.RecyclerItemMomentsUserBinding
import momentsbinding.RecyclerItemMomentsVideoBinding
import momentsbinding.RecyclerItemSingleImageBinding
import reply.ReplyContentRunnable
import moments.repository.MomentsCacheStore

/**
 * Every branch casts `captured` to its own expected type. An instance built with a `kind` whose
 * branch expects a different captured type fails with a ClassCastException when it is invoked, not
 * when it is built.
 */
class SingleArgLambdas(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Runs three passes over the list passed in, in a fixed order: likes, then replies, then post
     * deletions. It returns Unit. Each pass sees the edits of the passes before it, so a reply
     * added for a post that the same batch deletes is taken out again by the post pass. A null or
     * empty list is left alone and the cache is not written.
     */
    fun updateMomentsList(data: Any?): Any? {
        val wsData = captured as MomentsWsData
        // The cast is unchecked and allows null. A list holding any mix of row models is accepted,
        // because every lookup below filters by type.
        val momentsList = data as ArrayList<Any?>?
        try {
            // A null user means no incoming like can match the current pubkey. In that case the
            // option row's liked state is never changed by this method.
            val user = UserManager.getCurrentUser()
            if (momentsList != null && momentsList.isNotEmpty()) {
                // A like with a null deletedAt is an addition. Any other value means the like was
                // removed.
                for (item in wsData.likes) {
                    if (item.deletedAt == null) {
                        // The post's likes row is found by postId. When that row already holds an
                        // entry with the same likeId or the same author, the like is ignored, so a
                        // repeated delivery does not add it twice.
                        val post = momentsList.filterIsInstance<MomentsLikesData>()
                            .firstOrNull { it.postId == item.postId }
                        if (post == null || post.likes.any { it.likeId == item.likeId || it.authorPubkey == item.authorPubkey } != true) {
                            // The post's option row is the anchor for every insertion. A like for
                            // a post with no option row in the list is dropped.
                            val postIndex = momentsList.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == item.postId }
                            if (postIndex != null) {
                                val index = momentsList.indexOf(postIndex)
                                // Only the current user's own like marks the option row as liked.
                                // It also stores the likeId there, so a later unlike of that like
                                // can clear it.
                                if (item.authorPubkey == user?.pubkey) {
                                    postIndex.isLiked = true
                                    postIndex.likeId = item.likeId
                                }
                                if (post == null) {
                                    // This flag is true when at least one reply row exists for the
                                    // post. It is also stored as the comment flag of the new likes
                                    // row, which decides whether that row shows its comment
                                    // divider.
                                    val noHasComment = momentsList.any { it is MomentsRealReplyData && it.postId == item.postId }
                                    if (noHasComment) {
                                        // When replies exist, a divider already follows the option
                                        // row, so the likes row goes two places after the option.
                                        // For example, with the option at 5, the divider at 6 and
                                        // the first reply at 7, the likes row is inserted at 7 and
                                        // stays ahead of the replies.
                                        momentsList.add(
                                            index + 2,
                                            MomentsLikesData(
                                                item.postId,
                                                arrayListOf(item),
                                                1,
                                                noHasComment
                                            )
                                        )
                                    } else {
                                        // With no replies there is no divider yet, so the divider
                                        // and the likes row are inserted together after the
                                        // option. With the option at 5, the divider lands at 6 and
                                        // the likes row at 7.
                                        momentsList.addAll(
                                            index + 1,
                                            listOf(
                                                MomentsDivider(item.postId, 10),
                                                MomentsLikesData(
                                                    item.postId,
                                                    arrayListOf(item),
                                                    1,
                                                    noHasComment
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    //已经有点赞列表了，那么直接添加进去
                                    post.likesCount += 1
                                    // The count and the list grow together here. They stay in step
                                    // only if they started equal; note that the feed binder reads
                                    // the count for its "and more" text.
                                    post.likes.add(item)
                                }
                            }
                        }
                    } else {
                        // For a removal, the post's likes row is needed first. If the post has no
                        // likes row, nothing changes.
                        val post = momentsList.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == item.postId }
                        if (post != null) {
                            val likes = post.likes
                            // Entries are matched by likeId alone. If no entry was removed,
                            // neither the count nor the option row is touched.
                            val removed = likes.removeIf { it.likeId == item.likeId }
                            if (removed) {
                                // When the current user removes their own like, the option row
                                // loses its likeId and goes back to not liked.
                                if (item.authorPubkey == user?.pubkey) {
                                    val optionPost = momentsList.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == item.postId }
                                    if (optionPost != null) {
                                        optionPost.likeId = ""
                                    }
                                    if (optionPost?.isLiked == true) {
                                        optionPost.isLiked = false
                                    }
                                }

                                // The index is read before any structural change, so it still
                                // points at the likes row when that row is removed below.
                                val removedIndex = momentsList.indexOf(post)
                                post.likesCount -= 1
                                // The likes row is removed only when its list becomes empty. The
                                // count is not checked here.
                                if (likes.isEmpty()) {
                                    momentsList.removeAt(removedIndex)
                                    //如果点赞列表为空，若也没有评论，那么分割线需要去掉
                                    val repliedPost = momentsList.filterIsInstance<MomentsRealReplyData>()
                                    val hasContent = repliedPost.any { it.postId == item.postId }

                                    // The divider after the option row is kept while reply rows
                                    // remain, because those replies still sit below it.
                                    if (!hasContent) {
                                        val optionPost = momentsList.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == item.postId }
                                        if (optionPost != null) {
                                            // The row right after the option row is expected to be
                                            // the divider. It is removed only if it really is a
                                            // divider with value 10.
                                            val addIndex = momentsList.indexOf(optionPost) + 1
                                            val next = momentsList[addIndex]
                                            if (next is MomentsDivider && next.divider == 10) {
                                                momentsList.removeAt(addIndex) //移除分割线
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // For each reply, the duplicate check runs first. It matches replyId across the
                // whole list, not only within the same post.
                for (item in wsData.replies) {
                    //判断是否有,有则跳过
                    val hasContent = momentsList.filterIsInstance<MomentsRealReplyData>()
                        .any { it.replyId == item.replyId }
                    if (item.deletedAt == null) {
                        if (!hasContent) {
                            // 已经处于被折叠的状态下
                            val moreReply = momentsList.any { it is MomentsMoreComment && it.postId == item.postId }
                            if (moreReply) {
                                continue
                            }

                            // The names are truncated in place on the incoming reply object, so
                            // the row stored in the list and in the cache holds the shortened
                            // names.
                            item.authorName = TextTruncateUtils.truncateText(item.authorName)
                            item.replyToName = TextTruncateUtils.truncateText(item.replyToName)
                            MomentsUtil.buildPostItems(item, getStr(R.string.moments_detail_page_title))

                            // The replies already shown for the post decide where the new reply
                            // goes. It goes after the last one, as long as there is one.
                            val replies = momentsList.filterIsInstance<MomentsRealReplyData>().filter { it.postId == item.postId }
                            if (replies.isNotEmpty()) {
                                val index = momentsList.indexOf(replies.last())
                                // When the visible limit is reached, a fold row is added after the
                                // last reply and the new reply itself is not inserted. For
                                // example, with a limit of 5 and 5 replies shown, the sixth
                                // arrival adds only the fold row. Every arrival after that is
                                // skipped by the check above.
                                if (replies.size >= MomentsCacheStore.maxVisibleReplies) {
                                    //评论数达到上限 折叠
                                    momentsList.add(index + 1, MomentsMoreComment(item.postId ?: "", getStr(R.string.moments_feed_post_comment_view_more)))
                                } else {
                                    momentsList.add(index + 1, item)
                                }
                            } else {
                                //判断有无点赞列表
                                val likes = momentsList.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == item.postId }
                                // If a likes row exists, the divider is already in place. The
                                // likes row is flagged as having comments so that it shows its
                                // comment divider, and the reply goes straight after it.
                                if (likes != null) {
                                    //有点赞列表数据 则需要放到点赞列表后面
                                    likes.isHasComments = true
                                    val indexPos = momentsList.indexOf(likes)
                                    momentsList.add(
                                        indexPos + 1,
                                        item
                                    )
                                } else {
                                    //直接放到文章元素后面
                                    val optionPost =
                                        momentsList.firstOrNull { it is MomentsOptionData && it.postId == item.postId }

                                    // With neither likes nor replies, a divider and the reply are
                                    // inserted after the option row. If the post has no option
                                    // row, the reply is dropped.
                                    if (optionPost != null) {
                                        val addIndex = momentsList.indexOf(optionPost) + 1
                                        momentsList.addAll(addIndex, listOf(MomentsDivider(item.postId ?: "", 10), item))
                                    }
                                }
                            }
                        }
                    } else {
                        //删除
                        if (hasContent) {
                            // A deletion is applied only when the reply is in the list. The match
                            // uses both postId and replyId.
                            val removedPostData = momentsList.filterIsInstance<MomentsRealReplyData>().firstOrNull { it.postId == item.postId && it.replyId == item.replyId }
                            if (removedPostData != null) {
                                momentsList.remove(removedPostData)
                                // This is true when other reply rows for the same post are still
                                // left after the removal.
                                val deleteRepliesIndex = momentsList.filterIsInstance<MomentsRealReplyData>().any { it.postId == removedPostData.postId }

                                if (!deleteRepliesIndex) { //没有更多评论了

                                    val likes = momentsList.filterIsInstance<MomentsLikesData>().firstOrNull { it.postId == removedPostData.postId }
                                    // The likes row stays in place and only stops showing its
                                    // comment divider. The divider after the option row is still
                                    // needed above the likes row.
                                    if (likes != null) {
                                        likes.isHasComments = false
                                    } else {
                                        // With no likes row and no replies left, nothing needs the
                                        // divider after the option row, so it is removed if
                                        // present.
                                        val noLikes = momentsList.filterIsInstance<MomentsOptionData>().firstOrNull { it.postId == removedPostData.postId }
                                        if (noLikes != null) {
                                            val addIndex = momentsList.indexOf(noLikes) + 1
                                            val dividerData = momentsList[addIndex]
                                            if (dividerData is MomentsDivider && dividerData.divider == 10) {
                                                momentsList.removeAt(addIndex) //移除分割线
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                for (item in wsData.posts) {
                    //删除列表中属于这条贴子的所有元素
                    val currentList = ArrayList(momentsList)
                    val posts = MomentsUtil.indexesOfPost(item.postId, currentList)
                    if (posts.isNotEmpty()) {
                        // Rows are removed from the highest index down, so the indexes still to be
                        // removed keep pointing at the right rows. For indexes 3, 4 and 5, the
                        // order is 5, then 4, then 3. Going forward would shift rows after the
                        // first removal.
                        for (idx in posts.reversed()) momentsList.removeAt(idx)
                        // A remaining user row means some post is still shown, so no placeholder
                        // is added.
                        val userEmpty = momentsList.any { it is MomentsUserData }
                        if (userEmpty) continue
                        // A placeholder that already exists is not added a second time.
                        val emptyFlag = momentsList.any { it is MomentsSquareEmptyData }
                        if (emptyFlag) continue
                        //创建占位的 空数据
                        val placeholderText = getStr(R.string.moments_no_friends_posts_empty_state)
                        // The placeholder is appended at the end of the list, after any rows that
                        // are not posts, such as a header.
                        momentsList.add(MomentsSquareEmptyData(placeholderText))
                    }
                }
                //更新缓存
                MomentsCacheStore.writeSquarePageCache(momentsList)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed. Edits made before the failure remain in the
            // caller's list.
            L.e(e)
        }
        return Unit
    }

    /**
     * Binds one row of the moments square feed. The captured adapter supplies shared state: the
     * header view, the loading animator, the current user and the activity. The row's model type
     * picks the branch. A model of any other type leaves the view untouched, and the method always
     * returns Unit.
     */
    fun bindItem(data: Any?): Any? {
        val holdHomeMoments = captured as HomeMomentsAdapter
        val position = data as com.drake.brv.d_2.a_2
        val item: View = position.a
        when (val model = position.w<Any?>()) {
            is MomentsSquareHeaderData -> {
                // A binding already stored on the holder is reused. Otherwise the generated static
                // bind(View) is called by reflection, and its result is stored on the holder so
                // later binds skip the reflection. Every branch below follows the same pattern.
                val headerBinding = position.x as RecyclerItemMomentsHeaderBinding?
                    ?: (RecyclerItemMomentsHeaderBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsHeaderBinding).also {
                        position.x = it
                    }
                val backgroundView = headerBinding.ivBackground
                // The adapter keeps the header content view. It is overwritten on every header
                // bind, so it always refers to the most recently bound header.
                holdHomeMoments.headerView = headerBinding.headerContent
                // An empty background URL shows the bundled default background and starts no
                // request.
                if (model.momentsBackgroundUrl.length > 0) {
                    val momentsBackgroundUrl = model.momentsBackgroundUrl
                    val file = FileUtils.getCoilCachedFile(momentsBackgroundUrl)
                    // A copy already in Coil's disk cache is loaded from the file with default
                    // request options, and no network request is made.
                    if (file != null && file.exists()) {
                        // 优先使用本地已缓存的背景图
                        backgroundView.scaleType = ImageView.ScaleType.CENTER_CROP
                        val imageLoader = coil.Coil.imageLoader(backgroundView.context)
                        val builder = coil.request.ImageRequest.Builder(backgroundView.context)
                        builder.data(file)
                        builder.target(backgroundView)
                        imageLoader.enqueue(builder.build())
                    } else {
                        // The ImageDecoder-based decoder needs API 28 or newer. Older devices use
                        // Coil's GIF decoder instead.
                        val decoderFactory: coil.decode.Decoder.Factory =
                            if (Build.VERSION.SDK_INT >= 28) coil.decode.ImageDecoderDecoder.Factory() else coil.decode.GifDecoder.Factory()
                        val builder = coil.request.ImageRequest.Builder(backgroundView.context)
                        // The network request uses full ARGB_8888 colour, enables the memory, disk
                        // and network caches, fills the view, shows the default background while
                        // loading, and skips the crossfade.
                        builder.bitmapConfig(Bitmap.Config.ARGB_8888)
                        builder.decoderFactory(decoderFactory)
                        val enabled = coil.request.CachePolicy.ENABLED
                        builder.memoryCachePolicy(enabled)
                        builder.diskCachePolicy(enabled)
                        builder.networkCachePolicy(enabled)
                        builder.scale(coil.size.Scale.FILL)
                        builder.data(momentsBackgroundUrl)
                        builder.placeholder(R.drawable.moments_list_default_bg)
                        builder.crossfade(false)
                        builder.target(backgroundView)
                        val request = builder.build()
                        coil.Coil.imageLoader(backgroundView.context).enqueue(request)
                    }
                } else {
                    backgroundView.setImageResource(R.drawable.moments_list_default_bg)
                }
                headerBinding.tvName.text = model.name
                ViewUtils.loadRoundAvatar(headerBinding.ivAvatar, null, model.avatar, null, 6.0f)
            }
            is MomentsPostStateData -> {
                val momentsStateBinding = position.x as RecyclerItemMomentsStateBinding?
                    ?: (RecyclerItemMomentsStateBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsStateBinding).also {
                        position.x = it
                    }
                val textView: TextView = momentsStateBinding.tvState
                val iconView = momentsStateBinding.ivState
                // A pending post shows the loading icon and the retrying text, and the icon spins.
                if (model.status == TaskStatus.PENDING.status) {
                    iconView.setImageResource(R.drawable.ic_wallet_loading)
                    textView.text = getStr(R.string.moments_feed_post_send_failed_retrying)
                    // The animator is created once, kept on the adapter and reused by later
                    // pending binds. It targets the icon view that was bound when it was created.
                    if (holdHomeMoments.loadingAnimator == null) {
                        holdHomeMoments.loadingAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f).apply {
                            duration = 1000 // 动画持续时间，单位毫秒
                            repeatCount = ValueAnimator.INFINITE // 设置无限循环
                            interpolator = LinearInterpolator() // 使用线性插值器
                        }
                    }
                    holdHomeMoments.loadingAnimator?.start()
                } else if (model.status == TaskStatus.FAILED.status) {
                    holdHomeMoments.loadingAnimator?.cancel()
                    holdHomeMoments.loadingAnimator = null
                    iconView.setImageResource(R.drawable.ic_conversation_msg_error)
                    textView.text = getStr(R.string.moments_feed_post_send_failed_tap_to_retry)
                }
            }
            is MomentsUserData -> {
                val momentsUserBinding = position.x as RecyclerItemMomentsUserBinding?
                    ?: (RecyclerItemMomentsUserBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsUserBinding).also {
                        position.x = it
                    }
                val avatarView = momentsUserBinding.ivAvatar
                ViewUtils.loadGroupAvatar(avatarView, model.avatar)
                val nameView = momentsUserBinding.tvName
                nameView.text = model.name
                val timeView = momentsUserBinding.tvTime
                // The time is shown as the relative post time. The raw createTime is also stored
                // in the time layout's tag.
                timeView.text = TimeUtils.getMomentsPostTime(model.createTime)
                val timeLayout = momentsUserBinding.timeLayout
                timeLayout.tag = model.createTime
            }
            is MomentsContentData -> {
                val momentsContentBinding = position.x as RecyclerItemMomentsContentBinding?
                    ?: (RecyclerItemMomentsContentBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsContentBinding).also {
                        position.x = it
                    }
                val expandButtonView: TextView = momentsContentBinding.tvExpand
                val contentView = momentsContentBinding.tvContent
                // The line limit is applied before the expand check, so the deferred check
                // measures the text at the collapsed height.
                val maxLines = MomentsCacheStore.maxTextLines
                contentView.setMaxLines(maxLines)
                // A null isNeedExpanded means overflow has not been measured yet. The posted check
                // runs after the text view has laid out. True or false shows or hides the button
                // directly.
                if (model.isNeedExpanded == null) {
                    // 在 contentView 绘制完成后再判断是否需要展开按钮
                    contentView.post(ContentLineCheck(0, momentsContentBinding, model))
                } else if (model.isNeedExpanded == true) {
                    ViewUtils.show(expandButtonView)
                } else {
                    ViewUtils.hide(expandButtonView)
                }
                //判断是否展开和收起的状态
                if (model.isExpanded) {
                    contentView.setMaxLines(Integer.MAX_VALUE)
                    expandButtonView.text = getStr(R.string.moments_feed_post_text_collapse_btn) // "收起"
                } else {
                    contentView.setMaxLines(maxLines)
                    expandButtonView.text = getStr(R.string.moments_feed_post_text_expand_btn) // "展开"
                }
                contentView.text = MomentsUtil.linkifyContent(holdHomeMoments.activity, model.content)

                // 设置 MovementMethod
                contentView.setHighlightColor(Color.TRANSPARENT)
                contentView.setMovementMethod(LinkMovementMethod.getInstance())
            }
            is MomentsImageData -> {
                val momentsImageBinding = position.x as RecyclerItemSingleImageBinding?
                    ?: (RecyclerItemSingleImageBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemSingleImageBinding).also {
                        position.x = it
                    }
                val imageView: ImageView = momentsImageBinding.ivImage
                val thumbUrl = model.thumbUrl
                // A thumbnail URL that is not null and not blank is preferred. Otherwise the full
                // URL is loaded.
                val url = if (thumbUrl != null && !thumbUrl.isBlank()) model.thumbUrl else model.url
                // The view is sized straight from the model's width and height in pixels. For
                // example, 300 by 200 gives a 300 by 200 px view. The params are assigned back so
                // that the view lays out again.
                val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                lp.width = model.width
                lp.height = model.height
                imageView.layoutParams = lp // 重新设置 LayoutParams
                // The requested decode size is the same as the view size, so the image is decoded
                // at the size it is shown.
                ViewUtils.loadImage(
                    imageView, url, coil.size.Size(model.width, model.height),
                    ImageLoadCallback(model, 1), ImageLoadCallback(model, 2)
                )
            }
            is MomentsVideoData -> {
                val momentsVideoBinding = position.x as RecyclerItemMomentsVideoBinding?
                    ?: (RecyclerItemMomentsVideoBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsVideoBinding).also {
                        position.x = it
                    }
                val imageView: ImageView = momentsVideoBinding.ivCover
                val thumbUrl = model.thumbUrl
                // Videos fall back to the cover image when no usable thumbnail is set.
                val url = if (thumbUrl != null && !thumbUrl.isBlank()) model.thumbUrl else model.cover
                val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                lp.width = model.width
                lp.height = model.height
                imageView.layoutParams = lp // 重新设置 LayoutParams
                ViewUtils.loadImage(
                    imageView, url, coil.size.Size(model.width, model.height),
                    VideoLoadCallback(momentsVideoBinding, 0), VideoLoadCallback(momentsVideoBinding, 1)
                )
            }
            is MomentsMultipleImagesData -> {
                val momentsImagesBinding = position.x as RecyclerItemMomentsMultipleImageBinding?
                    ?: (RecyclerItemMomentsMultipleImageBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsMultipleImageBinding).also {
                        position.x = it
                    }
                val thirdImageView = momentsImagesBinding.ivThird
                val secondImageView = momentsImagesBinding.ivSecond
                //加载第一张图片
                if (model.medias.isNotEmpty()) {
                    val firstSource = model.medias[0]
                    val firstThumbUrl = firstSource.thumbUrl
                    val firstUrl = if (firstThumbUrl != null && !firstThumbUrl.isBlank()) firstSource.thumbUrl else firstSource.url
                    ViewUtils.loadImage(
                        momentsImagesBinding.ivFirst, firstUrl,
                        coil.size.Size(firstSource.width, firstSource.height),
                        ImageLoadCallback(firstSource, 3), ImageLoadCallback(firstSource, 4)
                    )
                }
                //加载第二张图片
                if (model.medias.size >= 2) {
                    val secondSource = model.medias[1]
                    val secondThumbUrl = secondSource.thumbUrl
                    ViewUtils.loadImage(
                        secondImageView,
                        if (secondThumbUrl != null && !secondThumbUrl.isBlank()) secondSource.thumbUrl else secondSource.url,
                        coil.size.Size(secondSource.width, secondSource.height),
                        ImageLoadCallback(secondSource, 5), ImageLoadCallback(secondSource, 6)
                    )
                    ViewUtils.show(secondImageView)
                } else {
                    ViewUtils.makeInvisible(secondImageView)
                }
                //加载第三张图片
                if (model.medias.size >= 3) {
                    val thirdSource = model.medias[2]
                    val thirdThumbUrl = thirdSource.thumbUrl
                    ViewUtils.loadImage(
                        thirdImageView,
                        if (thirdThumbUrl != null && !thirdThumbUrl.isBlank()) thirdSource.thumbUrl else thirdSource.url,
                        coil.size.Size(thirdSource.width, thirdSource.height),
                        ImageLoadCallback(thirdSource, 7), ImageLoadCallback(thirdSource, 0)
                    )
                    ViewUtils.show(thirdImageView)
                } else {
                    ViewUtils.makeInvisible(thirdImageView)
                }
            }
            is MomentsArticleData -> {
                val momentsArticleBinding = position.x as RecyclerItemMomentsArticleBinding?
                    ?: (RecyclerItemMomentsArticleBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsArticleBinding).also {
                        position.x = it
                    }
                val offAccountView: OfficeAccountView = momentsArticleBinding.officeAccountView
                offAccountView.setContent(model.title, model.picture)
                val nameView: TextView = momentsArticleBinding.tvAccountName
                // The account label is the generic official-accounts string, a "・" separator, and
                // the account name.
                nameView.text = getStr(R.string.oa_official_accounts_generic) + "・" + model.name
            }
            is MomentsMoreComment -> {
                val moreBinding = position.x as RecyclerItemMomentsMoreCommentBinding?
                    ?: (RecyclerItemMomentsMoreCommentBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsMoreCommentBinding).also {
                        position.x = it
                    }
                moreBinding.tvMore.setText(model.text)
            }
            is MomentsSquareEmptyData -> {
                val emptyBinding = position.x as RecyclerItemMomentsEmptyBinding?
                    ?: (RecyclerItemMomentsEmptyBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsEmptyBinding).also {
                        position.x = it
                    }
                val desView: TextView = emptyBinding.tvEmpty
                desView.setText(model.text)
            }
            is MomentsOptionData -> {
                val momentsOptionBinding = position.x as RecyclerItemMomentsOptionBinding?
                    ?: (RecyclerItemMomentsOptionBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsOptionBinding).also {
                        position.x = it
                    }
                val likeView = momentsOptionBinding.ivLike
                val textView: TextView = momentsOptionBinding.tvLike
                val deleteIconView = momentsOptionBinding.deleteLayout
                // The delete control shows only on the current user's own posts. makeInvisible
                // keeps its space, so the row's layout does not shift.
                if (model.authorPubkey == holdHomeMoments.user.pubkey) {
                    ViewUtils.show(deleteIconView)
                } else {
                    ViewUtils.makeInvisible(deleteIconView)
                }
                // The liked state switches both the label and the icon between the unlike and like
                // versions.
                if (model.isLiked) {
                    textView.text = getStr(R.string.moments_feed_post_unlike_button_label)
                    likeView.setImageResource(R.drawable.icon_moments_liked)
                } else {
                    textView.text = getStr(R.string.moments_feed_post_like_button_label)
                    likeView.setImageResource(R.drawable.icon_moments_like)
                }
            }
            is MomentsLikesData -> {
                val likesBinding = position.x as RecyclerItemMomentsLikesBinding?
                    ?: (RecyclerItemMomentsLikesBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsLikesBinding).also {
                        position.x = it
                    }
                val commentDivider = likesBinding.commentDivider
                val likesView = likesBinding.tvLikes
                val likes = model.likes
                val likesCount = model.likesCount
                val postId = model.postId
                // At most maxVisibleLikes names are listed, each truncated. Missing author names
                // become empty strings.
                val names = likes.take(MomentsCacheStore.maxVisibleLikes)
                    .map { TextTruncateUtils.truncateText(it.authorName ?: "") }
                    .toMutableList()
                // The flag is a shared reference, so the span objects built below can read the
                // same value.
                val hasMore = Ref.BooleanRef()
                if (likes.size > MomentsCacheStore.maxVisibleLikes) {
                    hasMore.element = true
                    // When there are more likes than visible names, a suffix with the total
                    // likesCount, starting with a space, is added as one more entry.
                    names.add(" " + getStr(R.string.moments_feed_post_and_more_likes_count, likesCount))
                }
                var text = ""
                // With a suffix, all entries except the last are joined with "、" and the suffix is
                // attached with no separator. For example, A and B with suffix S give "A、B S".
                // Without a suffix, all names are joined with "、".
                if (hasMore.element) {
                    // 最后一项是"等N人"文案，不加分隔符
                    if (names.isNotEmpty()) {
                        text = names.dropLast(1).joinToString("\u3001") + names.last()
                    }
                } else {
                    text = names.joinToString("\u3001")
                }
                val builder = SpannableString(text)
                var start = 0
                // Each entry gets a clickable span over its own characters. The next start skips
                // the one-character separator, except before the suffix. For "A、B S", A covers 0
                // to 1, B covers 2 to 3, and the suffix starts at 3.
                names.forEachIndexed { index, name ->
                    val end = name.length + start
                    builder.setSpan(
                        LikeNameClickSpan(index, likes, ArrayList<Any?>(names), hasMore, holdHomeMoments, postId ?: ""),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = if (index == names.size - 2 && hasMore.element) end else end + 1
                }
                likesView.text = builder
                likesView.movementMethod = LinkMovementMethod.getInstance()
                // The comment divider inside the likes row shows only when the post has replies
                // below it.
                if (model.isHasComments) {
                    ViewUtils.show(commentDivider)
                } else {
                    ViewUtils.makeInvisible(commentDivider)
                }
            }
            is MomentsDivider -> {
                val momentsDivider = position.x as RecyclerItemMomentsDividerBinding?
                    ?: (RecyclerItemMomentsDividerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsDividerBinding).also {
                        position.x = it
                    }
                val divider = momentsDivider.divider
                val params = divider.layoutParams
                // The divider always spans the full width. Its height is the model's divider
                // value, taken as dp and converted to pixels, so 10 becomes 10 dp.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT // 设置为全宽
                params.height = DisplayUnits.dpToPx(model.divider)
                divider.layoutParams = params
            }
            is MomentsInteractiveHint -> {
                val hintBinding = position.x as RecyclerItemMomentsInteractiveHintBinding?
                    ?: (RecyclerItemMomentsInteractiveHintBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsInteractiveHintBinding).also {
                        position.x = it
                    }
                ViewUtils.loadGroupAvatar(hintBinding.ivAvatar, model.avatar)
                val count = model.count
                var countText = ""
                // The count text is "999+" above 999, the number itself from 1 to 999, and empty
                // for zero or negative counts. For example, 1500 shows "999+" and 0 shows an empty
                // count.
                if (count > 999) {
                    countText = "999+"
                } else if (count > 0) {
                    countText = count.toString()
                }
                hintBinding.tvCount.text = getStr(R.string.moments_feed_post_new_messages_banner_ios, countText)
            }
            is MomentsRealReplyData -> {
                val binding = position.x as RecyclerItemMomentsCommentBinding?
                    ?: (RecyclerItemMomentsCommentBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, item) as RecyclerItemMomentsCommentBinding).also {
                        position.x = it
                    }
                val momentsReplyTextView: MomentsReplyTextView = binding.tvReply
                // realContent is preferred when it is present. The spans below assume the content
                // starts with the author name, then the reply verb and the reply-to name.
                val content = model.realContent ?: model.content
                val authorName = model.authorName ?: ""
                val replyToName = model.replyToName
                // A null isWithMore counts as false.
                val isWithMore = model.isWithMore == true
                // The detail title string is used only for its length, to find the trailing link
                // at the end of the content.
                val secaAction = getStr(R.string.moments_detail_page_title)

                // Each handler builds its action object only when tapped. The number passed in
                // selects that action's behaviour.
                val authorAction: () -> Unit = { ReplyClickAction(holdHomeMoments, model, position, 0).invoke() }
                val moreAction: () -> Unit = { ReplyNameAction(holdHomeMoments, model, 0).invoke() }
                val authorNameAction: () -> Unit = { ReplyNameAction(holdHomeMoments, model, 1).invoke() }
                val replyNameAction: () -> Unit = { ReplyNameAction(holdHomeMoments, model, 2).invoke() }

                // start: 作者名结束位置; end: 回复对象名开始位置; endName: 回复对象名结束位置
                var start = authorName.length
                val end: Int
                val endName: Int
                if (!replyToName.isNullOrEmpty()) {
                    end = StringBuilder(authorName)
                        .append(getStr(R.string.moments_feed_post_comment_reply_verb)).toString().length
                    endName = replyToName.length + end
                } else {
                    // With no reply-to name, end and endName are 0. That marks the case below
                    // where the remainder starts right after the author name.
                    start = if (!authorName.isBlank()) authorName.length else 0
                    end = 0
                    endName = 0
                }

                val builder = SpannableString(content)
                // The author span covers characters 0 up to start. It is skipped for a blank
                // author name.
                if (!authorName.isBlank()) {
                    builder.setSpan(
                        MomentsLinkSpan2(authorNameAction, momentsReplyTextView),
                        0,
                        start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The reply-to span covers end up to endName. It is set only for a reply-to name
                // that is not blank.
                if (replyToName != null && !replyToName.isBlank()) {
                    builder.setSpan(
                        MomentsLinkSpanAlt(replyNameAction, momentsReplyTextView),
                        end,
                        endName,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // With the more flag, the text after the names, up to the trailing title, opens
                // the reply action, and the trailing title itself opens the more action. In the
                // Ann/Bo example with content length 20 and a 4-character title, the ranges are 7
                // to 16 and 16 to 20.
                if (isWithMore && !secaAction.isBlank()) {
                    builder.setSpan(
                        SecondaryActionSpan(
                            authorAction,
                            momentsReplyTextView,
                        ),
                        if (end == 0) start else endName,
                        builder.length - secaAction.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    builder.setSpan(
                        MomentsActionSpan(
                            moreAction,
                            momentsReplyTextView,
                        ),
                        builder.length - secaAction.length,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                } else {
                    // Without the more flag, everything from the end of the names to the end of
                    // the content opens the reply action.
                    builder.setSpan(
                        SecondaryLinkSpan2(
                            authorAction,
                            momentsReplyTextView,
                        ),
                        if (end == 0) start else endName,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // This movement method handles the link spans on tap. The transparent highlight
                // hides the selection colour.
                momentsReplyTextView.movementMethod = TapOnlyLinkMovementMethod()
                momentsReplyTextView.setHighlightColor(Color.TRANSPARENT)
                momentsReplyTextView.text = builder
                // 处理空白点击事件
                momentsReplyTextView.onEmptyClick = { ReplyClickAction(holdHomeMoments, model, position, 1).invoke() }
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 2 and 4 to 14 throw UnsupportedOperationException. Every
     * other branch casts `captured` and p0 to the types it needs.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> throw UnsupportedOperationException()
            1 -> throw UnsupportedOperationException()
            2 -> throw UnsupportedOperationException()
            // Returns true when the captured Bundle has no key equal to the string argument, so it
            // can act as a filter predicate.
            3 -> {
                val bundle = captured as Bundle
                val str = (p0 as String)
                !bundle.containsKey(str)
            }
            4 -> throw UnsupportedOperationException()
            5 -> throw UnsupportedOperationException()
            6 -> throw UnsupportedOperationException()
            7 -> throw UnsupportedOperationException()
            8 -> throw UnsupportedOperationException()
            9 -> throw UnsupportedOperationException()
            10 -> throw UnsupportedOperationException()
            11 -> throw UnsupportedOperationException()
            12 -> throw UnsupportedOperationException()
            13 -> throw UnsupportedOperationException()
            14 -> throw UnsupportedOperationException()
            // Binds one call action button. It reads the item size and the shared animator from
            // the captured adapter.
            15 -> {
                val callAdapter = captured as CallActionAdapter
                val holder = p0 as com.drake.brv.d_2.a_2
                val action = holder.w() as ConversationCallAction
                val binding = holder.x as RecyclerItemConversationCallActionBinding?
                    ?: (RecyclerItemConversationCallActionBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.a) as RecyclerItemConversationCallActionBinding).also {
                        holder.x = it
                    }
                // Each action is drawn as a square whose side is the adapter's itemHeight.
                val actionView = binding.conversationItemCallAction
                // The button is made square, with a side equal to the adapter's itemHeight.
                val layoutParams = actionView.layoutParams
                layoutParams.width = callAdapter.itemHeight
                layoutParams.height = layoutParams.width
                actionView.layoutParams = layoutParams
                // The activated state mirrors the action's active flag, for any drawable that
                // reacts to it.
                actionView.isActivated = action.active
                // An active answer button shows its own image, drops the connecting overlay and
                // stops the spinner.
                if (action.action == ActionType.ANSWER) {
                    if (action.active) {
                        actionView.setBackgroundResource(action.img)
                        actionView.foreground = null
                        callAdapter.animator?.cancel()
                    } else {
                        // 接听中：旋转显示连接动画
                        if (callAdapter.animator == null) {
                            callAdapter.animator = ObjectAnimator.ofFloat(actionView, "rotation", 0f, 360f).apply {
                                duration = 1000
                                repeatCount = ValueAnimator.INFINITE
                                interpolator = LinearInterpolator()
                            }
                        }
                        callAdapter.animator?.start()
                        val resources = binding.getRoot().resources
                        // While connecting, the button gets the connecting icon as a foreground
                        // over the connecting background.
                        actionView.foreground = resources.getDrawable(R.drawable.ic_conversation_call_connecting, null)
                        actionView.setBackgroundResource(R.drawable.bg_conversation_call_connecting)
                    }
                } else if (action.action == ActionType.SPEAKER) {
                    // The speaker icon follows the audio endpoint: "SPEAKERPHONE" gives the
                    // speaker icon, "BLUETOOTH" the Bluetooth icon, and any other value, null
                    // included, the earpiece icon. The choice is written back to action.img.
                    val audioEndpointDeviceId = action.audioEndpointDeviceId
                    action.img = when (audioEndpointDeviceId) {
                        "SPEAKERPHONE" -> R.drawable.ic_conversation_call_speaker_enable
                        "BLUETOOTH" -> R.drawable.ic_conversation_call_bluetooth
                        else -> R.drawable.ic_conversation_call_earpiece
                    }
                    actionView.setBackgroundResource(action.img)
                } else {
                    // Every other action type simply shows its stored image.
                    actionView.setBackgroundResource(action.img)
                }
                Unit
            }
            // Kind 16 applies the captured batch to the list passed in and returns Unit.
            16 -> updateMomentsList(p0)
            // Kind 17 returns true when the argument's likeId equals the captured like's likeId,
            // so it can match a like in a list search.
            17 -> {
                val momentsRealLikeData = captured as MomentsRealLikeData
                val data = p0 as MomentsRealLikeData
                data.likeId == momentsRealLikeData.likeId
            }
            // Kinds 18 to 27 each pass their captured event object to the matching callback of the
            // CallClientListener given as the argument. The argument must be a CallClientListener.
            18 -> {
                val publishingSettings = captured as PublishingSettings
                (p0 as CallClientListener).onPublishingUpdated(publishingSettings)
            }
            19 -> {
                val availableDevices = captured as AvailableDevices
                (p0 as CallClientListener).onAvailableDevicesUpdated(availableDevices)
            }
            20 -> {
                val transcriptionStatus = captured as TranscriptionStatus
                (p0 as CallClientListener).onTranscriptionStarted(transcriptionStatus)
            }
            21 -> {
                val newSettings = captured as InputSettings
                (p0 as CallClientListener).onInputsUpdated(newSettings)
            }
            22 -> {
                val newCounts = captured as ParticipantCounts
                (p0 as CallClientListener).onParticipantCountsUpdated(newCounts)
            }
            23 -> {
                val status = captured as RecordingStatus
                (p0 as CallClientListener).onRecordingStarted(status)
            }
            24 -> {
                val state = captured as CallState
                (p0 as CallClientListener).onCallStateUpdated(state)
            }
            25 -> {
                val data = captured as TranscriptionMessageData
                (p0 as CallClientListener).onTranscriptionMessage(data)
            }
            26 -> {
                val status = captured as LiveStreamStatus
                (p0 as CallClientListener).onLiveStreamStarted(status)
            }
            27 -> {
                val networkStats = captured as NetworkStats
                (p0 as CallClientListener).onNetworkStatsUpdated(networkStats)
            }
            // Kind 28 binds a feed row with the captured feed adapter.
            28 -> {
                bindItem(p0)
            }
            else -> {
                // The fallback kind binds a post detail row with the captured detail adapter.
                // Model types with no branch leave the row untouched.
                val detailAdapter = captured as MomentsDetailAdapter
                val position = p0 as com.drake.brv.d_2.a_2
                val item: View = position.a
                when (val model = position.w<Any?>()) {
                    is MomentsUserData -> {
                        val userBinding = position.x as RecyclerItemMomentsUserBinding?
                            ?: (RecyclerItemMomentsUserBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsUserBinding).also {
                                position.x = it
                            }
                        ViewUtils.loadGroupAvatar(userBinding.ivAvatar, model.avatar)
                        userBinding.tvName.text = model.name
                        // The detail page shows an absolute date and time, not the feed's relative
                        // time.
                        userBinding.tvTime.text = TimeUtils.getYYYYMMDDHHmmByMs(model.createTime)
                    }
                    is MomentsContentData -> {
                        val contentBinding = position.x as RecyclerItemMomentsDetailsContentBinding?
                            ?: (RecyclerItemMomentsDetailsContentBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsDetailsContentBinding).also {
                                position.x = it
                            }
                        val contentView = contentBinding.tvContent
                        // Content links are made tappable, but unlike the feed row, the highlight
                        // colour is not changed here.
                        contentView.text = MomentsUtil.linkifyContent(detailAdapter.activity, model.content)
                        contentView.movementMethod = LinkMovementMethod.getInstance()
                    }
                    is MomentsVideoData -> {
                        val videoBinding = position.x as RecyclerItemMomentsVideoBinding?
                            ?: (RecyclerItemMomentsVideoBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsVideoBinding).also {
                                position.x = it
                            }
                        val imageView: ImageView = videoBinding.ivCover
                        val thumbUrl = model.thumbUrl
                        val url = if (thumbUrl != null && !thumbUrl.isBlank()) model.thumbUrl else model.cover
                        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                        lp.width = model.width
                        lp.height = model.height
                        imageView.layoutParams = lp
                        ViewUtils.loadImage(
                            imageView, url, coil.size.Size(model.width, model.height),
                            VideoLoadCallback(videoBinding, 2), VideoLoadCallback(videoBinding, 3)
                        )
                    }
                    is MomentsImageData -> {
                        val imageBinding = position.x as RecyclerItemSingleImageBinding?
                            ?: (RecyclerItemSingleImageBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemSingleImageBinding).also {
                                position.x = it
                            }
                        val imageView: ImageView = imageBinding.ivImage
                        val thumbUrl = model.thumbUrl
                        val url = if (thumbUrl != null && !thumbUrl.isBlank()) model.thumbUrl else model.url
                        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                        lp.width = model.width
                        lp.height = model.height
                        // The dimension ratio prefix depends on shape: "h," when the image is
                        // wider than it is tall, otherwise "w,". For example, 800 by 600 gives
                        // "h," and a square image gives "w,".
                        lp.dimensionRatio = if (lp.width > lp.height) "h," else "w,"
                        imageView.layoutParams = lp
                        ViewUtils.loadImage(
                            imageView, url, coil.size.Size(model.width, model.height),
                            ImageLoadCallback(model, 8), ImageLoadCallback(model, 9)
                        )
                    }
                    is MomentsMultipleImagesData -> {
                        val imagesBinding = position.x as RecyclerItemMomentsMultipleImageBinding?
                            ?: (RecyclerItemMomentsMultipleImageBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsMultipleImageBinding).also {
                                position.x = it
                            }
                        val thirdImageView = imagesBinding.ivThird
                        val secondImageView = imagesBinding.ivSecond
                        if (model.medias.isNotEmpty()) {
                            val firstSource = model.medias[0]
                            val firstThumbUrl = firstSource.thumbUrl
                            val firstUrl = if (firstThumbUrl != null && !firstThumbUrl.isBlank()) firstSource.thumbUrl else firstSource.url
                            ViewUtils.loadImage(
                                imagesBinding.ivFirst, firstUrl,
                                coil.size.Size(firstSource.width, firstSource.height),
                                ImageLoadCallback(firstSource, 10), ImageLoadCallback(firstSource, 11)
                            )
                        }
                        if (model.medias.size >= 2) {
                            val secondSource = model.medias[1]
                            val secondThumbUrl = secondSource.thumbUrl
                            ViewUtils.loadImage(
                                secondImageView,
                                if (secondThumbUrl != null && !secondThumbUrl.isBlank()) secondSource.thumbUrl else secondSource.url,
                                coil.size.Size(secondSource.width, secondSource.height),
                                ImageLoadCallback(secondSource, 12), ImageLoadCallback(secondSource, 13)
                            )
                            ViewUtils.show(secondImageView)
                        } else {
                            ViewUtils.makeInvisible(secondImageView)
                        }
                        if (model.medias.size >= 3) {
                            val thirdSource = model.medias[2]
                            val thirdThumbUrl = thirdSource.thumbUrl
                            ViewUtils.loadImage(
                                thirdImageView,
                                if (thirdThumbUrl != null && !thirdThumbUrl.isBlank()) thirdSource.thumbUrl else thirdSource.url,
                                coil.size.Size(thirdSource.width, thirdSource.height),
                                ImageLoadCallback(thirdSource, 14), ImageLoadCallback(thirdSource, 15)
                            )
                            ViewUtils.show(thirdImageView)
                        } else {
                            ViewUtils.makeInvisible(thirdImageView)
                        }
                    }
                    is MomentsArticleData -> {
                        val articleBinding = position.x as RecyclerItemMomentsArticleBinding?
                            ?: (RecyclerItemMomentsArticleBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsArticleBinding).also {
                                position.x = it
                            }
                        val offAccountView: OfficeAccountView = articleBinding.officeAccountView
                        offAccountView.setContent(model.title, model.picture)
                        articleBinding.tvAccountName.text =
                            getStr(R.string.oa_official_accounts_generic) + "・" + model.name
                    }
                    is MomentsOptionData -> {
                        val optionBinding = position.x as RecyclerItemMomentsOptionBinding?
                            ?: (RecyclerItemMomentsOptionBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsOptionBinding).also {
                                position.x = it
                            }
                        val likeView = optionBinding.ivLike
                        val textView: TextView = optionBinding.tvLike
                        val deleteIconView = optionBinding.deleteLayout
                        // The current user may be null. Then no pubkey matches and the delete
                        // control stays invisible.
                        if (model.authorPubkey == detailAdapter.currentUser?.pubkey) {
                            ViewUtils.show(deleteIconView)
                        } else {
                            ViewUtils.makeInvisible(deleteIconView)
                        }
                        if (model.isLiked) {
                            textView.text = getStr(R.string.moments_feed_post_unlike_button_label)
                            likeView.setImageResource(R.drawable.icon_moments_liked)
                        } else {
                            textView.text = getStr(R.string.moments_feed_post_like_button_label)
                            likeView.setImageResource(R.drawable.icon_moments_like)
                        }
                    }
                    is MomentsLikesData -> {
                        val likesBinding = position.x as RecyclerItemMomentsDetailsLikesBinding?
                            ?: (RecyclerItemMomentsDetailsLikesBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsDetailsLikesBinding).also {
                                position.x = it
                            }
                        val commentDivider = likesBinding.commentDivider
                        // A new likes list helper is built from the row's recycler and the
                        // activity on every bind.
                        val likesList = DetailLikesList(likesBinding.rvLikes, detailAdapter.activity)
                        val likes = model.likes
                        com.drake.brv.d_2.D(likesList.adapter, likes, 6)
                        // The comment divider shows only when the post has replies.
                        if (model.isHasComments) {
                            ViewUtils.show(commentDivider)
                        } else {
                            ViewUtils.makeInvisible(commentDivider)
                        }
                    }
                    is MomentsRealReplyData -> {
                        val commentBinding = position.x as RecyclerItemMomentsDetailsCommentBinding?
                            ?: (RecyclerItemMomentsDetailsCommentBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsDetailsCommentBinding).also {
                                position.x = it
                            }
                        val replyView: MomentsReplyTextView = commentBinding.tvReply
                        val firstIcon = commentBinding.ivFirstIcon
                        // Only the row flagged as first shows the leading icon. The others hide it
                        // and keep its space.
                        if (model.isFirst) {
                            ViewUtils.show(firstIcon)
                        } else {
                            ViewUtils.makeInvisible(firstIcon)
                        }
                        ViewUtils.loadGroupAvatar(commentBinding.ivAvatar, model.authorAvatar)
                        val authorName = model.authorName
                        // The author name is truncated for display only; the model keeps the full
                        // name.
                        commentBinding.tvName.text = TextTruncateUtils.truncateText(authorName ?: "")
                        commentBinding.tvTime.text = TimeUtils.getYYYYMMDDHHmmByMs(model.publishedAt)
                        val content = model.content
                        val replyToName = model.replyToName
                        val replyAction: () -> Unit = { DetailReplyAction(detailAdapter, model, position, 1).invoke() }
                        val nameAction: () -> Unit = { androidx.compose.runtime.PairDispatchTask(8, detailAdapter, model).invoke() }
                        // 等待布局完成后再构建回复文本
                        replyView.post(ReplyContentRunnable(replyToName, content, replyView, nameAction, replyAction))
                        // A tap outside the text spans runs the reply action with a different mode
                        // value than the span's action.
                        replyView.onEmptyClick = { DetailReplyAction(detailAdapter, model, position, 2).invoke() }
                    }
                    is MomentsMoreComment -> {
                        val moreBinding = position.x as RecyclerItemMomentsMoreCommentBinding?
                            ?: (RecyclerItemMomentsMoreCommentBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsMoreCommentBinding).also {
                                position.x = it
                            }
                        moreBinding.tvMore.setText(model.text)
                    }
                    is MomentsDivider -> {
                        val dividerBinding = position.x as RecyclerItemMomentsDividerBinding?
                            ?: (RecyclerItemMomentsDividerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, item) as RecyclerItemMomentsDividerBinding).also {
                                position.x = it
                            }
                        val divider = dividerBinding.divider
                        val params = divider.layoutParams
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // The divider spans the full width. Its height is the model's divider
                        // value in dp, converted to pixels, the same as in the feed binder.
                        params.height = DisplayUnits.dpToPx(model.divider)
                        divider.layoutParams = params
                    }
                }
                // The detail branch always returns Unit, whatever the model type was.
                Unit
            }
        }
    }
}
