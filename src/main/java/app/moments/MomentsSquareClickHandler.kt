/*
 * Serves as a click callback for rows of a moments list adapter, where the integer kind chosen at
 * construction picks the branch that runs each time it is invoked with a view holder and a view
 * id. Each branch reads the row's model from the holder and acts on it through the shared cache
 * and its activity. The actions are opening post details, setting a reply target, liking or
 * unliking, confirming deletion, copying text, routing to profile or article pages, or launching
 * media previews. Branches that scan the adapter's whole model list treat a post with a matching
 * MomentsPostStateData entry as pending. Every branch returns Unit.
 */
package app.moments

import android.widget.TextView
import orzs.faawt.ckj_20260322175801.R
import app.ui.MessageCopyMenu
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareViewModel
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.NetworkUtils
import com.xiaojinzi.component.impl.Router

/**
 * Kind is fixed per instance, and cache supplies the activity and the helper calls the branches
 * use. Kinds 0 to 19 select explicit branches; any other value, negatives included, falls to the
 * last branch.
 */
class MomentsSquareClickHandler(
    val cache: MomentsCache,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Each branch casts receiver to BindingAdapter.BindingViewHolder and viewId to Int, so other
     * types throw ClassCastException; the id is never read after the cast.
     */
    override fun invoke(receiver: Any?, viewId: Any?): Any {
        val unit = Unit
        val cache = this.cache
        when (this.kind) {
            0 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsContentData>()
                // Kind 0: a content row hands its own postId to the cache's openDetails.
                cache.openDetails(data.postId)
                return unit
            }
            1 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsMultipleImagesData>()
                cache.openDetails(data.postId)
                return unit
            }
            2 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsOptionData>()
                // true while the post is still in a pending/failed publish state, null without models
                val isPending = holder.adapter.models?.any {
                    it is MomentsPostStateData && it.postId == data.postId
                }
                // Null, meaning the adapter had no model list, counts as not pending, so only a
                // confirmed match blocks the reply.
                if (isPending != true) {
                    // Passes the row view and post id, with null for the three remaining
                    // arguments.
                    cache.activity.setReplyTarget(holder.itemView, data.postId, null, null, null)
                }
                return unit
            }
            3 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsContentData>()
                val activity = cache.activity
                val content = data.content
                // Copies from the model's content rather than the TextView's text; the view looked
                // up by id goes alongside, and null is given where kind 9 passes a colour
                // resource.
                val view = holder.itemView.findViewById<TextView>(R.id.tv_moments_content)
                MessageCopyMenu.show(activity, content, view, null)
                return unit
            }
            4 -> {
                val activity = cache.activity
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val adapter = holder.adapter
                // Without a connection only a toast is shown; neither the like nor the unlike
                // request is attempted.
                if (!NetworkUtils.checkNetworkConnected()) {
                    com.hjq.toast.Toaster.show(R.string.toast_network_error)
                } else {
                    val data = holder.getModel<MomentsOptionData>()
                    // true while the post is still in a pending/failed publish state, null without models
                    val isPending = adapter.models?.any {
                        it is MomentsPostStateData && it.postId == data.postId
                    }
                    if (isPending != true) {
                        // A liked option turns into an unlike: the like must be found in the
                        // MomentsLikesData row with the same postId and then matched by likeId, so
                        // if either lookup fails the tap does nothing. For example, post p with
                        // likeId 7 cancels only the entry whose likeId is 7 in p's likes list.
                        if (data.isLiked) {
                            val likesData = adapter.models
                                ?.filterIsInstance<MomentsLikesData>()
                                ?.firstOrNull { it.postId == data.postId }
                            val realLikeData = likesData?.likes?.firstOrNull { it.likeId == data.likeId }
                            if (realLikeData != null) {
                                (activity.viewModel as MomentsSquareViewModel).cancelLike(realLikeData.postId, realLikeData.authorPubkey, realLikeData.likeId, true)
                            }
                        } else {
                            (activity.viewModel as MomentsSquareViewModel).sendPostAction(activity, data.postId, 3003, null, null, null)
                        }
                    }
                }
                return unit
            }
            5 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsOptionData>()
                // true while the post is still in a pending/failed publish state, null without models
                val isPending = holder.adapter.models?.any {
                    it is MomentsPostStateData && it.postId == data.postId
                }
                val fragmentActivity = cache.activity
                // The listener is registered on the activity's fragment manager before the dialog
                // is shown, so a result delivered under this request key reaches it. It receives
                // isPending, the cache and the row model, and is tied to the activity's lifecycle.
                fragmentActivity.supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", fragmentActivity, androidx.camera.core.processing.FragmentRequestResultListener(isPending, cache, data, 4))
                // isPending == true selects the failed-post wording, while false or null uses the
                // normal delete confirmation. The dialog offers cancel and delete buttons, with
                // the delete label coloured error_6.
                AlertDialogFragment.AlertDialogFactory.newInstance(if (isPending == true) R.string.moments_detail_delete_failed_post_popup_content else R.string.moments_delete_post_dialog_confirm_content, null, R.string.universal_cancel_button, R.string.universal_delete, R.color.error_6, true).show(fragmentActivity.supportFragmentManager, "AlertDialogFragment")
                return unit
            }
            6 -> {
                receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val activity = cache.activity
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, MomentsInteractiveActivity::class.java)
                activity.startActivity(builder.intent)
                // The hint is removed only after the interactive screen has been started; this
                // branch never reads the holder's model.
                cache.removeHint(activity)
                return unit
            }
            7 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsArticleData>()
                val navigator = Router.with(cache.activity).host("office_account").path("/")
                // The article id is appended after ?id= to the SDK base URL, so id 42 yields the
                // base URL followed by /official-account/messages/article/?id=42.
                navigator.putString("url", MossSdk.baseUrl + "/official-account/messages/article/?id=" + data.articleId).forward()
                return unit
            }
            8 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsArticleData>()
                val navigator = Router.with(cache.activity).host("office_account").path("/")
                // Uses the same route as kind 7, but targets the account home page keyed by
                // accountId.
                navigator.putString("url", MossSdk.baseUrl + "/official-account/account-home/?id=" + data.accountId).forward()
                return unit
            }
            9 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsRealReplyData>()
                val activity = cache.activity
                val content = data.content
                val view = holder.itemView.findViewById<TextView>(R.id.tv_moments_comment)
                // Kind 9 copies a reply's content from the comment TextView, passing
                // bg_color_component_active where kind 3 passes null.
                MessageCopyMenu.show(activity, content, view, R.color.bg_color_component_active)
                return unit
            }
            10 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsSquareHeaderData>()
                // Kinds 10 and 11 both open the contact profile route with the row's pubkey, taken
                // from a header model and a user model respectively.
                Router.with(cache.activity).host("contact").path("/profile").putString("pubkey", data.pubkey).forward()
                return unit
            }
            11 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsUserData>()
                Router.with(cache.activity).host("contact").path("/profile").putString("pubkey", data.pubkey).forward()
                return unit
            }
            12 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val model = holder.getModel<Any?>()
                // Kind 12 accepts two model types; any other model, or null, is ignored.
                if (model is MomentsContentData) {
                    cache.openDetails(model.postId)
                } else if (model is MomentsMoreComment) {
                    cache.openDetails(model.postId)
                }
                return unit
            }
            13 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsVideoData>()
                // The single video is wrapped in a one-item list before conversion to preview
                // beans, and passed with 0 and two false flags.
                MediaPreviewLauncher.launchPreview(cache.activity, 0, false, MomentsUtil.toPreviewBeans(listOf(data)), false)
                return unit
            }
            14 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsImageData>()
                // The preview opens only when the image has loaded successfully; otherwise the tap
                // does nothing.
                if (data.isLoadSuccess) {
                    MediaPreviewLauncher.launchPreviewList(cache.activity, MomentsUtil.toPreviewBeans(listOf(data)))
                }
                return unit
            }
            15 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsMultipleImagesData>()
                // Kinds 15, 16 and 17 share one model type and differ only in the index handed to
                // previewImage; kind 16, for example, passes 1.
                cache.previewImage(data, 0)
                return unit
            }
            16 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsMultipleImagesData>()
                cache.previewImage(data, 1)
                return unit
            }
            17 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsMultipleImagesData>()
                cache.previewImage(data, 2)
                return unit
            }
            18 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsUserData>()
                // Kind 18 opens details from a user row, which carries its own postId.
                cache.openDetails(data.postId)
                return unit
            }
            19 -> {
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsVideoData>()
                val postId = data.postId
                // postId is nullable on video and image models; a null id is replaced by an empty
                // string instead of skipping the call.
                cache.openDetails(postId ?: "")
                return unit
            }
            else -> {
                // Any kind not listed above, such as 20 or -1, lands here and treats the row as an
                // image model.
                val holder = receiver as BindingAdapter.BindingViewHolder
                viewId as Int
                val data = holder.getModel<MomentsImageData>()
                val postId = data.postId
                cache.openDetails(postId ?: "")
                return unit
            }
        }
    }
}
