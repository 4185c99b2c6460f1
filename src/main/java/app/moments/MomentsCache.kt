package app.moments

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drake.brv.utils.setup
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.Router
import moments.repository.MomentsCacheStore
import orzs.faawt.ckj_20260322175801.R
import java.lang.ref.WeakReference

/**
 * Owns the square feed adapter and its row-level actions. The list is a flat sequence of rows, and
 * the rows of one post are linked by postId.
 */
internal class MomentsCache(
    val recyclerView: RecyclerView,
    val activity: MomentsSquareActivity,
    val user: User,
    momentsBgResult: ActivityResultLauncher<Intent>
) {
    /**
     * Reply callbacks go through this weak reference, so a bound row never keeps the activity
     * alive.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Each model class picks its row layout here; the binder objects choose a layout per item
     * instead of using a fixed id.
     */
    val adapter = recyclerView.setup {
        addType<MomentsSquareHeaderData>(R.layout.recycler_item_moments_square_header)
        addType<MomentsEnvelopeData>(R.layout.recycler_item_moments_envelope)
        addType<MeetEnvelopeData>(R.layout.recycler_item_moments_meet_envelope)
        addType<MomentsUserData>(R.layout.recycler_item_moments_user)
        addType<MomentsContentData>(R.layout.recycler_item_moments_content)
        addType<MomentsImageData>(R.layout.recycler_item_moments_image)
        addType<MomentsVideoData>(R.layout.recycler_item_moments_video)
        addType<MomentsMultipleImagesData>(R.layout.recycler_item_moments_multiple_images)
        addType<MomentsArticleData>(R.layout.recycler_item_moments_aticle)
        addType<MomentsOptionData>(R.layout.recycler_item_moments_option)
        addType<MomentsLikesData>(R.layout.recycler_item_moments_likes_replys)
        addType<MomentsVotingData>(R.layout.recycler_item_moments_voting_option_view)
        addType<MomentsRealLikeData>(LikesItemBinder)
        addType<MomentsRealReplyData>(CommentsItemBinder)
        addType<MomentsPostStateData>(R.layout.recycler_item_moments_post_state_view)
        addType<MomentsSquareFooterData>(R.layout.recycler_item_moments_square_footer)
        addType<MomentsSquareLinkData>(R.layout.recycler_item_moments_square_link)
        addType<MomentsSquareEmptyData>(R.layout.recycler_item_moments_square_empty)
        addType<MomentsDivider>(R.layout.recycler_item_moments_square_divider)
        addType<MomentsInteractiveHint>(R.layout.recycler_item_moments_interactive)
        addType<MeetEnvelopeData>(R.layout.recycler_item_moments_meet_envelope)
        addType<MomentsUnLoadItemData>(R.layout.recycler_item_moments_unload)
        addType<DetailsLikeData>(DetailsLikeItemBinder)
        addType<CreateMomentsOfficialAccountData>(OfficeAccountItemBinder)
        this.onCreate {
            // Every row layout must contain parentItemLayout, or this lookup fails when the holder
            // is created.
            findView<View>(R.id.parentItemLayout).setMarginHorizontal(16f)
        }
        this.onBind {
            val item = getModelOrNull<Any>()
            when (item) {
                is MomentsEnvelopeData -> {
                    findView<MomenNewtBannerView>(R.id.newBadgePanel).apply {
                        setModel(item.newMsgSize > 0, user, cache = this@MomentsCache)
                    }
                }
                is MomentsUserData -> {
                    findView<MomenUserView>(R.id.userPanel).apply {
                        setModel(item, cache = this@MomentsCache)
                    }
                }
                is MomentsContentData -> {
                    findView<MomentContentLayout>(R.id.contentPanel).apply {
                        setModelData(
                            contentData = item,
                            cache = this@MomentsCache
                        )
                    }
                }
                is MomentsImageData -> {
                    val lp = this.findView<View>(R.id.mediaParent).layoutParams
                    // A height of -1 means the box is not sized yet. It is scaled once, and the
                    // row's size and side margins are set only then.
                    if (item.media.height == -1) {
                        item.media.apply {
                            scaleBoxSize()
                        }
                        (lp as RecyclerView.LayoutParams).width = item.media.boxWidth
                        lp.height = item.media.boxHeight
                        lp.marginEnd = item.media.marginEndPadding
                        lp.marginStart = item.media.marginEndPadding
                    }
                    findView<CustomImageFilterView>(R.id.mediaPanel).apply {
                        loadMedia(item, activity)
                    }
                }
                is MomentsVideoData -> {
                    findView<MomenVideoView>(R.id.videoPanel).apply {
                        bindMedia(item)
                    }
                }
                is MomentsMultipleImagesData -> {
                    findView<MomenImagesView>(R.id.imagesPanel).apply {
                        setMultiMedia(item) { int ->
                            previewImage(item, int)
                        }
                    }
                }

                is MomentsArticleData -> {
                    findView<MomentArticleView>(R.id.articlePanel).apply {
                        setIcon(item)
                    }
                }
                is MomentsOptionData -> {}
                is MomentsLikesData -> {
                    findView<MomentsLikesAndRepliesView>(R.id.likeAndCommentsParent).apply {
                        // In secret mode the like-and-reply bar is hidden, but it is still bound
                        // so its state stays current.
                        if (AppStatus.isSecretEnable) {
                            this.visibility = View.GONE
                        } else {
                            this.visibility = View.VISIBLE
                        }
                        setMoment(item)
                        handleLike(
                            object : MomentsLikesAndRepliesView.LikeOrReplyClickCallback {
                                override fun like(item: MomentsLikesData, isLiked: Boolean) {
                                    MomentsSquareNext.onLike(item, isLiked)
                                }

                                override fun reply(item: MomentsLikesData) {
                                    activityRef.get()?.replyPanel(item)
                                }

                                override fun reply(item: MomentsLikesData, nickname: String) {
                                    activityRef.get()?.replyPanel(item, nickname)
                                }

                                override fun reply(
                                    itemReply: MomentsLikesData,
                                    itemsReplied: MomentsRealReplyData
                                ) {
                                    activityRef.get()?.replyPanel(itemReply, itemsReplied)
                                }

                                override fun openEdit(item: MomentsLikesData) {
                                    // A null postId is passed on as an empty string.
                                    val postId = item.postId ?: ""
                                    CacheActivityLauncher.openCreate(item.mentions, postId)
                                }
                            })
                    }
                }
                is MomentsUnLoadItemData -> {
                    findView<MomentsParseErrorView>(R.id.errorView).apply {
                        updateUI()
                    }
                }

                is MomentsDivider -> {
                    findView<View>(R.id.divider).apply {
                        // Rows that reuse this holder must reset both the visibility and the top
                        // margin.
                        if (item.showBottom) {
                            setVisible(true)
                            setMarginTop(N12.toFloat())
                        } else {
                            setVisible(false)
                            setMarginTop(0f)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private var likeAnimation: LottieAnimationView? = null
    private var animator: ObjectAnimator? = null

    /**
     * Keeps at most one header: any existing header is cleared before the new one is added.
     */
    fun updateHeader(item: MomentsSquareHeaderData) {
        if (adapter.headers.isEmpty()) {
            adapter.addHeader(item)
        } else {
            adapter.clearHeader()
            adapter.addHeader(item)
        }
    }

    /**
     * Removes any earlier hint first, so there is at most one. The new hint goes at model index 1,
     * right after the first row.
     */
    fun showHint(item: MomentsInteractiveHint) {
        removeHint()
        adapter.addModels(index = 1, models = listOf(item), animation = false)
    }

    fun removeHint(activity: MomentsSquareActivity? = null) {
        val cacheItems = adapter.models
        // Nothing happens when no hint is present.
        val hint = cacheItems?.firstOrNull { it is MomentsInteractiveHint } ?: return
        val indexOf = cacheItems.indexOf(hint)
        (cacheItems as MutableList<Any?>).removeAt(indexOf)
        // +1 skips the header row
        adapter.notifyItemRemoved(indexOf + 1)
        // The activity's hint is cleared only when the caller passes the activity.
        activity?.apply {
            interactiveHint = null
        }
    }

    /**
     * A running animation is cancelled before the models are swapped. The list is copied so later
     * changes to the caller's list don't reach the adapter. A pending hint from the activity is
     * shown again.
     */
    fun replaceAll(items: ArrayList<Any>) {
        animator?.cancel()
        animator = null

        val data = ArrayList(items)
        adapter.models = data
        activity.interactiveHint?.run {
            showHint(this)
        }
    }

    /**
     * A list that is empty or shows the empty placeholder is replaced outright, with a leading
     * divider. Otherwise the items are inserted after the hint, or at index 1 when there is no
     * hint.
     */
    fun addItems(items: ArrayList<Any>) {
        val models = adapter.models
        val isEmpty = models?.any { it is MomentsSquareEmptyData }
        if (models.isNullOrEmpty() || isEmpty == true) {
            val divider = MomentsDivider("", 40)
            items.add(0, divider)
            adapter.models = items
        } else {
            val findHint = models.filterIsInstance<MomentsInteractiveHint>()
            if (findHint.isEmpty()) {
                adapter.addModels(index = 1, models = items, animation = false)
            } else {
                val indexOfFirst = models.indexOf(findHint.first())
                adapter.addModels(index = indexOfFirst + 1, models = items, animation = false)
            }
        }
    }

    fun updateListAndScroll(
        items: ArrayList<Any>,
        smoothPosition: Int?,
        isForward: Boolean
    ) {
        // Scrolling happens only when moving forward and only to a position inside the new list.
        // The offset 0 puts that row at the top of the view.
        replaceAll(items)
        if (smoothPosition != null && isForward) {
            if (smoothPosition < 0) return
            val modelSize = adapter.models?.size ?: 0
            if (smoothPosition >= modelSize) return
            try {
                L.e("MomentsCache smoothPosition :$smoothPosition")
                (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    smoothPosition, 0
                )
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    fun openProfile(pubkey: String) {
        Router.with(activity)
            .host("contact")
            .path("/profile").putString("pubkey", pubkey)
            .forward()
    }

    /**
     * Collects this post's rows from the feed and opens the details screen. Nothing happens if the
     * post already has a post-state row, or if the models are null.
     */
    fun openDetails(postId: String) {
        val models = adapter.models
        val any = models?.any {
            it is MomentsPostStateData && it.postId == postId
        }
        if (any == false) {
            // The store is cleared first, so the details screen only sees this post's rows.
            MomentsCacheStore.detailItems.clear()
            val children = ArrayList<Any>()
            models.forEach {
                when (it) {
                    is MomentsUserData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsContentData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsImageData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsVideoData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsMultipleImagesData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsArticleData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsOptionData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsLikesData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsRealReplyData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsDivider -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                    is MomentsPostStateData -> {
                        if (it.postId == postId) {
                            children.add(it)
                        }
                    }
                }
            }

            // Trailing dividers are dropped, so the details list doesn't end with an empty
            // separator.
            while (children.isNotEmpty()) {
                if (children.last() is MomentsDivider) {
                    children.removeAt(children.size - 1)
                } else {
                    break
                }
            }

            MomentsCacheStore.detailItems.addAll(children)
            MomentsDetailsActivity.launch(activity, postId)
        }
    }

    /**
     * Opens the preview at the tapped image. The flat index counts rows of this post before the
     * tapped one, three per row. For example, row 2 and position 1 give index 7.
     */
    fun previewImage(model: MomentsMultipleImagesData, position: Int) {
        val models = adapter.models
        val children = models?.filterIsInstance<MomentsMultipleImagesData>()
            ?.filter { it.postId == model.postId }
        if (children.isNullOrEmpty()) return
        val indexOf = children.indexOf(model)
        // each multiple-images row holds three images
        val finalIndex = indexOf * 3 + position
        val medias = ArrayList<MomentsImageData>()
        children.forEach {
            it.medias.forEach { ui ->
                if (ui.isLoadSuccess) {
                    medias.add(ui)
                }
            }
        }

        val beans = MomentsUtil.toPreviewBeans(medias)
        MediaPreviewLauncher.launchPreview(
            activity,
            finalIndex,
            false,
            beans,
            false
        )
    }
}
