/*
 * Sets up a BRV BindingAdapter for the moments square feed: each model class is tied to an item
 * layout, each bind is passed to a callback built from momentsCache, and taps and long presses on
 * item views are routed to handlers. Nearly every handler is a MomentsSquareClickHandler that gets
 * the same momentsCache and an integer code, so one class serves many views. Two views use
 * ConversationRecyclerSetup instead. The header background tap is handled inline and opens
 * AvatarPreviewActivity through the injected launcher. The binder keeps no state of its own, and
 * the types must be registered before models of those classes reach the adapter.
 */
package app.moments

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.media_preview.AvatarPreviewActivity
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsMoreComment
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsNoData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.model.MomentsVideoData
import app.call.adapter.ConversationRecyclerSetup
import orzs.faawt.ckj_20260322175801.R

// Registers the item layouts and click handlers of the moments square list.
class MomentsSquareBinder(
    private val momentsCache: MomentsCache,
    private val launcher: ActivityResultLauncher<Intent>
) : (BindingAdapter, RecyclerView) -> Unit {

    /**
     * recyclerView is not used; all setup goes through adapter.
     */
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // addType ties a model class to the layout BRV inflates for it, so the class of a list
        // item alone picks its layout.
        adapter.addType<MomentsSquareHeaderData>(R.layout.recycler_item_moments_header)
        adapter.addType<MomentsUserData>(R.layout.recycler_item_moments_user)
        adapter.addType<MomentsContentData>(R.layout.recycler_item_moments_content)
        adapter.addType<MomentsImageData>(R.layout.recycler_item_moments_single_image)
        adapter.addType<MomentsVideoData>(R.layout.recycler_item_moments_video)
        adapter.addType<MomentsMultipleImagesData>(
            R.layout.recycler_item_moments_multiple_images
        )

        adapter.addType<MomentsArticleData>(R.layout.recycler_item_moments_article)
        adapter.addType<MomentsOptionData>(R.layout.recycler_item_moments_option)
        adapter.addType<MomentsLikesData>(R.layout.recycler_item_moments_likes)
        // MomentsRealReplyData and MomentsMoreComment inflate the same layout, so a change to that
        // layout affects both item kinds.
        adapter.addType<MomentsRealReplyData>(
            R.layout.recycler_item_moments_real_reply
        )
        adapter.addType<MomentsMoreComment>(
            R.layout.recycler_item_moments_real_reply
        )

        adapter.addType<MomentsDivider>(R.layout.recycler_item_moments_divider)
        // The post state model gets only the post-succeed layout here.
        adapter.addType<MomentsPostStateData>(
            R.layout.recycler_item_moments_post_succeed
        )

        adapter.addType<MomentsSquareEmptyData>(
            R.layout.recycler_item_moments_square_empty
        )
        adapter.addType<MomentsInteractiveHint>(
            R.layout.recycler_item_moments_interactive_hint
        )
        adapter.addType<MomentsNoData>(
            R.layout.recycler_item_moments_no_data
        )

        // A new SingleArgLambdas is built on every bind from momentsCache and 28, then called with
        // the holder, so all per-bind work is delegated to it.
        adapter.onBind { androidx.camera.core.impl.utils.SingleArgLambdas(momentsCache, 28).invoke(this) }
        // Long clicks on post text and comment text go to separate MomentsSquareClickHandler codes, 3 and
        // 9, so copy-style actions can tell them apart.
        adapter.onLongClick(R.id.tv_moments_content, block = MomentsSquareClickHandler(momentsCache, 3))
        adapter.onLongClick(R.id.tv_moments_comment, block = MomentsSquareClickHandler(momentsCache, 9))
        // The preview opens through launcher rather than startActivity, so its result comes back
        // to the callback the launcher was registered with.
        adapter.onClick(R.id.moments_list_top_bg) {
            // getModel casts the clicked item's model to MomentsSquareHeaderData, so this id must
            // only appear in layouts bound to that type or the cast fails.
            val data = getModel<MomentsSquareHeaderData>()
            val activity = momentsCache.activity
            val backgroundUrl = data.momentsBackgroundUrl
            // For example, equal pubkeys give true and any difference gives false.
            val isSelf = momentsCache.user.pubkey == data.pubkey
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(activity, AvatarPreviewActivity::class.java)
            val intent = builder.intent
            // These extra keys are a contract with the receiving activity; renaming one here
            // without changing its reader drops that value.
            intent.putExtra("url", backgroundUrl)
            intent.putExtra("is_moments", true)
            intent.putExtra("isSelf", isSelf)
            launcher.launch(intent)
        }
        adapter.onClick(
            R.id.iv_moments_header_avatar,
            R.id.tv_moments_header_name,
            block = MomentsSquareClickHandler(momentsCache, 10)
        )
        // This pair shares code 11, apart from the header pair's 10, so header and item avatars
        // can act differently.
        adapter.onClick(
            R.id.tv_moments_name,
            R.id.iv_moments_avatar,
            block = MomentsSquareClickHandler(momentsCache, 11)
        )
        // Expanding collapsed text uses ConversationRecyclerSetup rather than MomentsSquareClickHandler, so it
        // does not read momentsCache.
        adapter.onClick(R.id.tv_moments_content_collapsed, block = ConversationRecyclerSetup(6))
        // tv_moments_content has both a click (12) and a long click (3) registered; they are
        // separate listeners, so both gestures work on one view.
        adapter.onClick(
            R.id.tv_moments_content,
            R.id.tv_more_comment,
            block = MomentsSquareClickHandler(momentsCache, 12)
        )
        // Each media view gets its own code from 13 to 17. Only the first three positions of the
        // multiple-image grid are clickable.
        adapter.onClick(R.id.iv_moments_video, block = MomentsSquareClickHandler(momentsCache, 13))
        adapter.onClick(R.id.iv_moments_single_image, block = MomentsSquareClickHandler(momentsCache, 14))
        adapter.onClick(R.id.iv_moments_image_first, block = MomentsSquareClickHandler(momentsCache, 15))
        adapter.onClick(R.id.iv_moments_image_second, block = MomentsSquareClickHandler(momentsCache, 16))
        adapter.onClick(R.id.iv_moments_image_third, block = MomentsSquareClickHandler(momentsCache, 17))
        adapter.onClick(R.id.root_moments_state, block = ConversationRecyclerSetup(7))
        // Whole item roots use their own codes (18, 19, 20, 0, 1), kept apart from those of their
        // inner views.
        adapter.onClick(R.id.root_moments_user, block = MomentsSquareClickHandler(momentsCache, 18))
        adapter.onClick(R.id.root_moments_video, block = MomentsSquareClickHandler(momentsCache, 19))
        adapter.onClick(R.id.root_moments_image, block = MomentsSquareClickHandler(momentsCache, 20))
        adapter.onClick(R.id.root_moments_content, block = MomentsSquareClickHandler(momentsCache, 0))
        adapter.onClick(
            R.id.root_moments_multiple_image,
            block = MomentsSquareClickHandler(momentsCache, 1)
        )
        // Codes are not ordered by view, and every code from 0 to 20 is used in this method, so a
        // new action needs a code outside that range.
        adapter.onClick(R.id.ll_moments_comment, block = MomentsSquareClickHandler(momentsCache, 2))
        adapter.onClick(R.id.ll_moments_likes, block = MomentsSquareClickHandler(momentsCache, 4))
        adapter.onClick(R.id.ll_moments_delete, block = MomentsSquareClickHandler(momentsCache, 5))
        adapter.onClick(R.id.moments_item_interactive, block = MomentsSquareClickHandler(momentsCache, 6))
        adapter.onClick(R.id.office_account_content, block = MomentsSquareClickHandler(momentsCache, 7))
        adapter.onClick(R.id.tv_office_account_name, block = MomentsSquareClickHandler(momentsCache, 8))
    }
}
