/*
 * Manages the picked media grid on the create-moments screen, together with an optional article
 * share card. The adapter shows media tiles and an article card, and its item touch helper uses
 * MomentsDragCallback, which writes dropPosition and dragging back here. submitMedia merges new
 * picks with existing ones, drops unreadable ones, adds an add tile when allowed and sizes video
 * thumbnails. getSelectedMedia returns the picks without the add tile.
 */
package app.moments

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.MediaUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.moments.widget.OfficeAccountView
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import java.io.File

class MomentsMediaManager(view: RecyclerView, activityHolder: CreateMomentsActivity.ActivityHolder?) {
    val adapter: BindingAdapter = view.setup {
        addType<CreateMomentsMedia>(R.layout.recycler_item_create_moments_image)
        addType<OfficeAccountArticleShareInfo>(R.layout.recycler_item_moments_article)
        itemTouchHelper = ItemTouchHelper(MomentsDragCallback(this, this@MomentsMediaManager))
        // A tile shows its picture (the add tile a plus, a video its play mark); the article card its title and account.
        onBind {
            val model = getModelOrNull<Any>()
            if (model is CreateMomentsMedia) {
                val media = findView<ImageView>(R.id.create_moments_item_media)
                if (model.type == MomentsMediaType.ADD.type) media.setImageResource(R.drawable.ic_plus) else ViewUtils.loadThumbnail(media, model.url)
                findView<View>(R.id.create_moments_item_play).visibility = if (model.type == MomentsMediaType.VIDEO.type) View.VISIBLE else View.GONE
            } else if (model is OfficeAccountArticleShareInfo) {
                findView<OfficeAccountView>(R.id.office_account_content).setContent(model.title, model.picture)
                findView<TextView>(R.id.tv_office_account_name).text = getStr(R.string.oa_official_accounts_generic) + "・" + model.name
            }
        }
        onClick(R.id.create_moments_item_media) {
            // Tapping a real tile asks the holder to preview it at its model position. The add
            // tile asks for more media. With a null holder a tap does nothing.
            if (getModel<CreateMomentsMedia>().type != MomentsMediaType.ADD.type) activityHolder?.openPreview(modelPosition) else activityHolder?.addMedia()
        }
    }

    /**
     * dropPosition stays -1 until a drag starts. After that it holds the last target position set
     * by MomentsDragCallback.
     */
    var dropPosition = -1
    /**
     * This is true from the start of a drag until the touch helper reports any other action state.
     */
    var dragging = false

    fun submitMedia(items: List<CreateMomentsMedia>) {
        // Existing picks, minus the add tile, come first and new items follow, so repeated calls
        // build up the selection.
        val selectedReal = this.adapter.models.orEmpty().filterIsInstance<CreateMomentsMedia>().filter { it.type != MomentsMediaType.ADD.type }.toMutableList()
        selectedReal.addAll(items)
        //过滤无法访问的图片
        val fillAccessMedia = selectedReal.filter {
            if (it.url.startsWith("content://")) {
                FileUtils.isUriReadable(MossSdk.getContext(), Uri.parse(it.url))
            } else {
                FileUtils.canReadFile(File(it.url))
            }
        }.toMutableList()
        // For example, 8 readable images gain an add tile, making 9 tiles. With 9 or more items,
        // or with any video present, no add tile is added.
        if (fillAccessMedia.size < 9 && fillAccessMedia.find { it.type == MomentsMediaType.VIDEO.type } == null) fillAccessMedia.add(
            CreateMomentsMedia("", MomentsMediaType.ADD.type, 0, 0, 0L, "", 0)
        )
        fillAccessMedia.forEach {//视频缩略图宽高处理
            if (it.type == MomentsMediaType.VIDEO.type) {
                // The display size for video items is computed from their real width and height
                // and written into the same objects.
                val showSize = MediaUtils.getShowSize(it.width, it.height, true)
                it.showWidth = showSize.first
                it.showHeight = showSize.second
            }
        }
        // The new list holds only CreateMomentsMedia, so any article card row currently in the
        // adapter is dropped.
        adapter.models = fillAccessMedia
    }

    fun getSelectedMedia(): ArrayList<CreateMomentsMedia>? {
        // Returns null when the adapter has no models. Otherwise the list contains every media
        // tile except the add tile.
        return this.adapter.models?.filterIsInstance<CreateMomentsMedia>()?.filterTo(ArrayList()) { it.type != MomentsMediaType.ADD.type }
    }

    /**
     * Holder-side callbacks: one previews a picked item at a position, the other starts adding
     * media.
     */
    interface MediaPickerCallback {
        fun openPreview(position: Int)
        fun addMedia()
    }
}
