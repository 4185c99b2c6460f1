/*
 * Drives the moments details list. Construction makes the RecyclerView linear, registers the image
 * and option rows and passes the adapter to MomentsDetailsClickHandler. Callers feed rows through
 * diffAndSubmit, which falls back to a full replace by submitData unless the only change is newly
 * appended replies. previewImages gathers the loaded media of one post across its image rows and
 * opens the media preview at the tapped item.
 */
package app.moments

import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.req.account.User
import java.lang.ref.WeakReference

class MomentsDetailsBinder(val recyclerView: RecyclerView, val activity: MomentsDetailsActivity, val currentUser: User?) {
    
    val activityRef = WeakReference(activity)
    val adapter: BindingAdapter
    
    /**
     * Replaces every row at once. Reply, like and option rows become copies, and the likes of a
     * like row are also copied entry by entry into a new ArrayList. Every other row is kept as the
     * same object.
     */
    fun submitData(data: List<Any>) {
        // 创建新的数据副本
        val newData = data.map { item ->
            when (item) {
                is MomentsRealReplyData -> {
                    // 创建新的 MomentsRealReplyData 实例
                    item.copy()
                }
                
                is MomentsLikesData -> {
                    // 创建新的列表实例
                    item.copy(likes = ArrayList(item.likes.map { it.copy() }))
                }
                
                is MomentsOptionData -> {
                    // 创建新的 MomentsOptionData 实例
                    item.copy()
                }
                
                else -> item
            }
        }
        adapter.models = newData.toMutableList()
    }

    fun previewImages(data: MomentsMultipleImagesData, position: Int) {
        // Only image rows of the tapped post are gathered, so a post spread over several rows
        // previews as one sequence.
        val images = adapter.models?.filterIsInstance<MomentsMultipleImagesData>()
            ?.filter { image -> image.postId == data.postId }
        // When the adapter has no models, or no row matches the post, no preview is opened.
        if (images.isNullOrEmpty()) return

        // The index counts only loaded media before the tapped one, matching mediaList.
        var index = 0
        val mediaList = arrayListOf<MomentsImageData>()
        images.forEach {
            it.medias.forEachIndexed { i, media ->
                if (media.isLoadSuccess) {
                    // For example, row one holds A, B (failed to load) and C, and the tap is on
                    // the first item of row two: A and C are already in mediaList, so index
                    // becomes 2.
                    if (it == data && i == position) index = mediaList.size
                    mediaList.add(media)
                }
            }
        }

        MediaPreviewLauncher.launchPreview(
            activity,
            index,
            false,
            MomentsUtil.toPreviewBeans(mediaList),
            false
        )
    }

    /**
     * Submits as little as it can. When neither likes nor replies changed, nothing is submitted,
     * so a change that only touches other rows does not reach the adapter.
     */
    fun diffAndSubmit(data: List<Any>) {
        val currentData = adapter.models
        if (currentData.isNullOrEmpty()) {
            // 如果当前数据为空，直接提交新数据
            submitData(data)
            return
        }
        
        // 检查点赞和评论的增量变化
        val currentLikes = currentData.filterIsInstance<MomentsLikesData>()
        val newLikes = data.filterIsInstance<MomentsLikesData>()
        val currentReplies = currentData.filterIsInstance<MomentsRealReplyData>()
        val newReplies = data.filterIsInstance<MomentsRealReplyData>()
        
        if (currentLikes.size != newLikes.size) {
            submitData(data)
            return
        }

        if (currentLikes.isNotEmpty()) {
            val currentLikeData = currentLikes.first().likes
            // The sizes are equal and not zero here, so newLikes.first() exists. Only the first
            // like row of each list is compared, by likeId.
            val newLikeData = newLikes.first().likes
            
            // 创建缓存集合
            val currentLikeIds = currentLikeData.map { it.likeId }.toSet()
            val newLikeIds = newLikeData.map { it.likeId }.toSet()
            
            // 检查删除和新增的点赞
            val removedLikes = currentLikeData.filter { like -> like.likeId !in newLikeIds }
            val addedLikes = newLikeData.filter { like -> like.likeId !in currentLikeIds }
            
            // 如果有变化，提交整个列表
            if (addedLikes.isNotEmpty() || removedLikes.isNotEmpty()) {
                submitData(data)
                return
            }
        }
        
        // 检查新增和删除的评论
        val removedReplies = currentReplies.filter { reply ->
            reply.replyId !in newReplies.map { it.replyId }.toSet()
        }
        val addedReplies = newReplies.filter { reply ->
            reply.replyId !in currentReplies.map { it.replyId }.toSet()
        }
        
        // A removed reply forces a full submit. Pure additions are appended at the end, which
        // assumes new replies come last in data, when no other row changed with them.
        if (removedReplies.isNotEmpty()) {
            submitData(data)
        } else if (addedReplies.isNotEmpty()) {
            // For example, current rows [post, r1] and data [post, r1, r2]: filtering out r2
            // leaves a list equal to the current rows, so only r2 is appended, without the copying
            // that submitData does.
            if (data.filter { it !in addedReplies } == currentData) adapter.addModels(addedReplies) else submitData(data)
        }
    }

    /**
     * The adapter is assigned during construction, before any method can read it. The click
     * handler also receives the RecyclerView that setup passes in.
     */
    init {
        recyclerView.linear()
        this.adapter = recyclerView.setup {
            addType<MomentsMultipleImagesData>(R.layout.recycler_item_moments_multiple_image)
            addType<MomentsOptionData>(R.layout.recycler_item_moments_option)
            MomentsDetailsClickHandler(8, this@MomentsDetailsBinder).invoke(this, it)
        }
    }
    
}
