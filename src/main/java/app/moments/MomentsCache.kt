/*
 * Wraps the moments square RecyclerView and its adapter, and keeps the model list in a fixed
 * order: one header, an optional interactive hint inserted at index 1, then post rows. replaceAll
 * swaps the whole list and re-inserts the activity's pending hint, while addItems places new rows
 * right after the hint or at the top. Each full replace stops the shared pending-post animator.
 * Taps become navigation: profiles go through the router, details copy one post's rows into
 * MomentsCacheStore before the details activity starts, and image preview gets a flat index over
 * the post's loaded images.
 */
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

class MomentsCache(
    val recyclerView: RecyclerView,
    val activity: MomentsSquareActivity,
    val user: User,
    momentsBgResult: ActivityResultLauncher<Intent>
) {
    private val activityRef = WeakReference(activity)
    /**
     * The square feed adapter; its item types, row binder and clicks come from
     * [MomentsSquareBinder].
     */
    val adapter = recyclerView.setup(MomentsSquareBinder(this, momentsBgResult))

    private var likeAnimation: LottieAnimationView? = null
    /**
     * Cancelled and cleared on every replaceAll, so a rotation started for a row stops when the
     * list is rebuilt.
     */
    var animator: ObjectAnimator? = null

    /** The rotation of the pending-post icon; the same animator as [animator]. */
    var loadingAnimator: ObjectAnimator?
        get() = animator
        set(value) {
            animator = value
        }

    /** The header row's content view, set when the header is bound. */
    var headerView: View? = null

    /** The list view; the pull-to-refresh header posts its callbacks to it. */
    val view: View
        get() = recyclerView

    /**
     * The header was released past its height and the refresh starts: the header content comes
     * back to full opacity.
     */
    fun onRefreshBegin() {
        headerView?.animate()?.alpha(1f)?.setDuration(150L)?.start()
    }

    /**
     * The header is dragged past its full height: the header content is dimmed as the
     * release-to-refresh cue.
     */
    fun onRefreshing() {
        headerView?.alpha = 0.6f
    }

    /**
     * Existing headers are cleared before adding, so after each call exactly the new item is the
     * header.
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
     * Removing first keeps at most one hint in the list; the new one is inserted at index 1
     * without animation.
     */
    fun showHint(item: MomentsInteractiveHint) {
        removeHint()
        adapter.addModels(index = 1, models = listOf(item), animation = false)
    }

    /**
     * Removes only the first hint model, editing the adapter's list in place and notifying by
     * adapter position. For example, a hint at model index 1 is reported removed at position 2.
     * Passing the activity also clears its stored hint, so a later replaceAll will not show it
     * again.
     */
    fun removeHint(activity: MomentsSquareActivity? = null) {
        val cacheItems = adapter.models
        val hint = cacheItems?.firstOrNull { it is MomentsInteractiveHint } ?: return
        val indexOf = cacheItems.indexOf(hint)
        (cacheItems as MutableList<Any?>).removeAt(indexOf)
        // +1 skips the header row
        adapter.notifyItemRemoved(indexOf + 1)
        activity?.apply {
            interactiveHint = null
        }
    }

    /**
     * The items are copied into a new list, so later changes to the caller's list do not reach the
     * adapter. The activity's pending hint is shown again because the new list has replaced it.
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
     * When the list is null, empty or holds the empty-state item, it is replaced by items with a
     * divider added at the front of the caller's own list. Otherwise the items go right after the
     * hint, or at index 1 when there is no hint.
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

    /**
     * Scrolls only on a forward move to a position inside the new list, putting that row at the
     * top with no offset. A negative or too-large position leaves the list where replaceAll put
     * it.
     */
    fun updateListAndScroll(
        items: ArrayList<Any>,
        smoothPosition: Int?,
        isForward: Boolean
    ) {
        replaceAll(items)
        if (smoothPosition != null && isForward) {
            if (smoothPosition < 0) return
            val modelSize = adapter.models?.size ?: 0
            if (smoothPosition >= modelSize) return
            // Scrolling failures are logged rather than thrown.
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
     * Acts only when the list is non-null and has no MomentsPostStateData row for this post;
     * otherwise nothing happens. The matching rows are collected in list order.
     */
    fun openDetails(postId: String) {
        val models = adapter.models
        val any = models?.any {
            it is MomentsPostStateData && it.postId == postId
        }
        if (any == false) {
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

            // Trailing dividers are dropped so the details page does not end on a separator. For
            // example, rows user, content, divider, divider become user, content.
            while (children.isNotEmpty()) {
                if (children.last() is MomentsDivider) {
                    children.removeAt(children.size - 1)
                } else {
                    break
                }
            }

            // The store was cleared above and is filled before the activity starts, so at launch
            // it holds only this post's rows.
            MomentsCacheStore.detailItems.addAll(children)
            activity.startActivity(Intent(activity, MomentsDetailsActivity::class.java).putExtra("postId", postId))
        }
    }

    /**
     * Opens the preview at the tapped image. The flat index counts the loaded images of this post
     * before the tapped one. For example, with all images loaded, row 2 and position 1 give index 7.
     */
    fun previewImage(model: MomentsMultipleImagesData, position: Int) {
        val models = adapter.models
        val children = models?.filterIsInstance<MomentsMultipleImagesData>()
            ?.filter { it.postId == model.postId }
        if (children.isNullOrEmpty()) return
        // The tapped row's place among this post's image rows, in list order.
        val indexOf = children.indexOf(model)
        // only loaded images go to the preview, so only those are counted
        var finalIndex = 0
        // medias gathers every loaded image of the post in row and column order, and finalIndex
        // counts the loaded images that come before the tapped one in that list.
        val medias = ArrayList<MomentsImageData>()
        children.forEachIndexed { row, it ->
            it.medias.forEachIndexed { col, ui ->
                if (ui.isLoadSuccess) {
                    if (row < indexOf || (row == indexOf && col < position)) {
                        finalIndex++
                    }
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
