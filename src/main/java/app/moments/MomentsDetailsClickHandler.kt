/*
 * Sends every callback of the moments details list through one function object whose behaviour is
 * picked by kind. Kind 8 receives the BindingAdapter itself: it maps each model class to a row
 * layout and binds view ids to new handlers of other kinds. Those handlers later receive the
 * clicked BindingViewHolder and read its model with getModel. They then act through the host's
 * activity by routing, previewing media, showing a copy menu or dialog, or setting a reply target.
 * The class keeps no state beyond kind and host, and p2 is never read.
 */
package app.moments

import android.widget.TextView

import app.ui.MessageCopyMenu
import com.drake.brv.BindingAdapter
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsViewModel
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.NetworkUtils
import com.xiaojinzi.component.impl.Router

// Callbacks of the moments details list; kind 8 sets up the adapter, the others handle item clicks.
class MomentsDetailsClickHandler(
    val kind: Int,
    val host: MomentsDetailsBinder
) : (Any?, Any?) -> Unit {
    /**
     * Every branch casts p1 without checking, so a kind paired with the wrong callback throws
     * ClassCastException; each getModel call expects the row's model to be of the named class.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Unit = with(host) {when (kind) {
        // Kind 0 is the long-click on a reply's text. It opens the copy menu for the reply
        // content, anchored on that TextView, and passes a color resource where the post-content
        // copy in the else branch passes null.
        0 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val data = getModel<MomentsRealReplyData>()
                MessageCopyMenu.show(
                    activity,
                    data.content,
                    itemView.findViewById<TextView>(R.id.tv_moments_details_reply_content),
                    R.color.bg_color_component_active
                )
            }
        }

        // Kind 1, bound to the post author's name and avatar, opens the contact profile route
        // keyed by that user's pubkey.
        1 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsUserData>()
                Router.with(activity)
                    .host("contact")
                    .path("/profile")
                    .putString("pubkey", item.pubkey)
                    .forward()
            }
        }

        // Kind 2, the comment control, passes only the post id, with null where kind 3 passes the
        // reply's id, author pubkey and author name.
        2 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsOptionData>()
                activity.setReplyTarget(itemView, item.postId, null, null, null)
            }
        }

        // Kind 3, a tap anywhere on a reply row, hands the current user and the reply to
        // confirmDeleteReply together with a block that makes the reply the reply target; orEmpty
        // turns a null post id into an empty string.
        3 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val data = getModel<MomentsRealReplyData>()
                MomentsUtil.confirmDeleteReply(
                    currentUser, data, activity
                ) {
                    // Not the user's own reply: reply to it, threaded under that reply.
                    activity.setReplyTarget(itemView, data.postId.orEmpty(), data.replyId, data.authorPubkey, data.authorName)
                }
            }
        }

        // Kind 4 previews the tapped video by itself, wrapped as a one-element list of preview
        // beans.
        4 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsVideoData>()
                MediaPreviewLauncher.launchPreview(
                    activity, 0, false,
                    MomentsUtil.toPreviewBeans(listOf(item)),
                    false
                )
            }
        }

        5 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsImageData>()
                // A single image whose load did not succeed is ignored, so the tap does nothing.
                if (item.isLoadSuccess) {
                    MediaPreviewLauncher.launchPreviewList(
                        activity,
                        MomentsUtil.toPreviewBeans(listOf(item))
                    )
                }
            }
        }

        // Kinds 6, 7 and 9 come from the first, second and third image views and call
        // previewImages with 0, 1 and 2; the third image uses kind 9 because kind 8 is the adapter
        // setup.
        6 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsMultipleImagesData>()

                previewImages(item, 0)
            }
        }

        7 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsMultipleImagesData>()

                previewImages(item, 1)
            }
        }

        // Kind 8 runs on the adapter. Each addType ties a model class to its row layout, and each
        // listener below gets its own handler instance whose kind decides the action.
        8 -> {
            (p1 as BindingAdapter).apply {
                addType<MomentsUserData>(R.layout.recycler_item_user_in_moments_tab)
                addType<MomentsContentData>(R.layout.recycler_item_moments_details_content)
                addType<MomentsVideoData>(R.layout.recycler_item_moments_video)
                addType<MomentsImageData>(R.layout.recycler_item_moments_single_image)
                addType<MomentsMultipleImagesData>(R.layout.recycler_item_moments_multiple_image)
                addType<MomentsArticleData>(R.layout.recycler_item_office_account_message_in_moments)
                addType<MomentsOptionData>(R.layout.recycler_item_moments_option)
                addType<MomentsLikesData>(R.layout.recycler_item_moments_details_likes)
                addType<MomentsRealReplyData>(R.layout.recycler_item_moments_details_comment)
                addType<MomentsDivider>(R.layout.recycler_item_moments_horizontal_divider)
                this.g = { androidx.camera.core.impl.utils.SingleArgLambdas(this@with, 29).invoke(this) }

                // Long-click on the post content uses kind 15, which has no branch of its own and
                // falls to else.
                onLongClick(
                    R.id.tv_moments_details_content, block = MomentsDetailsClickHandler(15, this@with)
                )

                onLongClick(
                    R.id.tv_moments_details_reply_content, block = MomentsDetailsClickHandler(0, this@with)
                )

                onClick(
                    R.id.tv_moments_name, R.id.iv_moments_avatar, block = MomentsDetailsClickHandler(
                        1, this@with
                    )
                )

                onClick(
                    R.id.ll_moments_comment, block = MomentsDetailsClickHandler(2, this@with)
                )

                // The whole reply row goes to kind 3, while the reply's name and avatar are bound
                // separately to kind 11 below.
                onClick(
                    R.id.root_moments_details_comment,
                    block = MomentsDetailsClickHandler(3, this@with)
                )

                onClick(R.id.iv_moments_video, block = MomentsDetailsClickHandler(4, this@with))

                onClick(
                    R.id.iv_moments_single_image, block = MomentsDetailsClickHandler(5, this@with)
                )

                onClick(R.id.iv_moments_image_first, block = MomentsDetailsClickHandler(6, this@with))

                onClick(R.id.iv_moments_image_second, block = MomentsDetailsClickHandler(7, this@with))

                onClick(
                    R.id.iv_moments_image_third, block = MomentsDetailsClickHandler(9, this@with)
                )

                onClick(R.id.ll_moments_likes, block = MomentsDetailsClickHandler(10, this@with))

                onClick(R.id.tv_moments_details_reply_name, R.id.iv_moments_details_reply_avatar, block = MomentsDetailsClickHandler(11, this@with))

                onClick(R.id.ll_moments_delete, block = MomentsDetailsClickHandler(12, this@with))

                onClick(R.id.office_account_content, block = MomentsDetailsClickHandler(13, this@with))

                onClick(
                    R.id.tv_office_account_name,
                    block = MomentsDetailsClickHandler(14, this@with)
                )
            }
        }

        9 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsMultipleImagesData>()

                previewImages(item, 2)
            }
        }

        // Kind 10, the likes control: with no network it only shows the error toast; otherwise the
        // outcome depends on isLiked.
        10 -> {
            val activity = activity

            (p1 as BindingAdapter.BindingViewHolder).run {
                if (!NetworkUtils.checkNetworkConnected()) {
                    com.hjq.toast.Toaster.show(R.string.toast_network_error)
                } else {
                    val data = getModel<MomentsOptionData>()
                    if (data.isLiked) {
                        // Finds the current like by scanning MomentsLikesData rows for the same
                        // post id, then their likes for the same like id. A null models list or no
                        // match leaves like null, and nothing happens.
                        val like = adapter.models?.filterIsInstance<MomentsLikesData>()
                            ?.find { it.postId == data.postId }?.likes?.find { it.likeId == data.likeId }

                        if (null != like) {
                            activity.onLikerClick(like.authorPubkey, like.likeId)
                        }
                    } else {
                        // If the post is not yet liked, this asks the details view model to
                        // refresh interactions for this post with fixed extra arguments. The cast
                        // throws if the host's view model is another type.
                        val postId = data.postId
                        if (!NetworkUtils.checkNetworkConnected()) {
                            com.hjq.toast.Toaster.show(R.string.toast_network_error)
                        } else {
                            (activity.viewModel as MomentsDetailsViewModel)
                                .refreshInteractions(activity, postId, 3003, "", "", "")
                        }
                    }
                }
            }
        }

        // Kind 11, a reply's name or avatar, opens the reply author's profile rather than the post
        // author's as kind 1 does.
        11 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsRealReplyData>()
                Router.with(activity)
                    .host("contact")
                    .path("/profile")
                    .putString("pubkey", item.authorPubkey)
                    .forward()
            }
        }

        // Kind 12, the delete control, shows a confirmation dialog; its result goes to the
        // listener registered just before it.
        12 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsOptionData>()

                // True when any row is a MomentsPostStateData for this post. If models is null the
                // result is null, and the == true check below then picks the ordinary delete text.
                val isSendingFailed = adapter.models?.any {
                    it is MomentsPostStateData && it.postId == item.postId
                }

                // This is registered before the dialog is shown, so the result posted under
                // alert_dialog_request_key reaches it. A new listener for the same key replaces
                // the previous one, and it follows the activity's lifecycle.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key", activity,
                    androidx.camera.core.streamsharing.EventResultCallback(13, this@with, item)
                )
                AlertDialogFragment.AlertDialogFactory.newInstance(
                    if (isSendingFailed == true) {
                        R.string.moments_detail_delete_failed_post_popup_content
                    } else {
                        R.string.moments_delete_post_dialog_confirm_content
                    },
                    null,
                    R.string.universal_cancel_button,
                    R.string.universal_delete,
                    R.color.error_6,
                    true
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }

        // Kinds 13 and 14 open the office account page. The content opens the article by
        // articleId, and the account name opens the account home by accountId; each id is appended
        // to the SDK base URL.
        13 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsArticleData>()

                Router.with(activity)
                    .host("office_account")
                    .path("/")
                    .putString("url", MossSdk.getBaseUrl() + "/official-account/messages/article/?id=" + item.articleId)
                    .forward()
            }
        }

        14 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                val item = getModel<MomentsArticleData>()

                Router.with(activity)
                    .host("office_account")
                    .path("/")
                    .putString("url", MossSdk.getBaseUrl() + "/official-account/account-home/?id=" + item.accountId)
                    .forward()
            }
        }

        else ->{
            (p1 as BindingAdapter.BindingViewHolder).run {
                // This branch is reached by kind 15, the long-click on the post text, and shows
                // the copy menu for the content with a null color argument.
                val data = getModel<MomentsContentData>()
                MessageCopyMenu.show(
                    activity,
                    data.content,
                    itemView.findViewById<TextView>(R.id.tv_moments_details_content),
                    null
                )
            }
        }
    }}
}
