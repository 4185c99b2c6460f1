/*
 * Builds the PickerStyle used by PictureSelector. A main selection style, an album style and a top
 * bar style are each filled from app resources, then attached to one new PickerStyle. Colors come
 * through ContextCompat and sizes through DensityUtil.dip2px, both resolved against
 * MossSdk.context, so they follow that context's resources and screen density. Each call builds
 * fresh style objects.
 */
package app.media

import androidx.core.content.ContextCompat

import com.belvivia.moss.sdk.MossSdk

import orzs.faawt.ckj_20260322175801.R

import style.AlbumStyle
import style.MainStyle
import style.PickerStyle
import style.TopBarStyle

/**
 * PictureSelector 配置类
 * 负责创建和配置 PictureSelector 的样式和选项
 */
object PictureSelectorConfigs {
    /**
     * 创建基础配置
     * @return PictureSelector 配置对象
     */
    @JvmStatic
    fun createConfig(): PickerStyle {
        val app = MossSdk.app
        // Every color lookup and dp conversion below is resolved against this context.
        val context = MossSdk.context
        val selectorStyle =
            MainStyle().apply {
                isCompleteSelectStyle = true
                isSelectNumberStyle = true
                selectBackground = R.drawable.ps_default_num_selector
                previewSelectBackground = R.drawable.ps_preview_checkbox_selector
                selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
                selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
                selectNormalText = R.string.ps_send
                adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
                // 52dp converted to pixels for the context's density, which gives about 156px at
                // density 3.
                adapterPreviewGalleryItemSize = com.luck.picture.lib.utils.DensityUtil.dip2px(context, 52F)
                selectText = R.string.ps_select
                selectTextSize = 14
                selectTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
                // 6dp converted to pixels, which gives about 18px at density 3.
                adapterImageWidthSize = com.luck.picture.lib.utils.DensityUtil.dip2px(context, 6f)
                completeSelectBackground = R.drawable.ps_select_complete_bg
                completeSelectText = R.string.ps_send_num
                completeSelectTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
                listBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_black)
                isDarkStatusBarBlack = true
                isWeChatStyle = true
            }

        val albumStyle =
            AlbumStyle().apply {
                isWeChatStyle = true
                albumBgColor = R.drawable.ps_album_bg
                albumAdapterListDropDownResource = R.drawable.ps_ic_grey_arrow
                albumLeftBack = R.drawable.ps_ic_normal_back
            }

        val titleBarStyle =
            TopBarStyle().apply {
                titleBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_half_grey)
                previewTitleCancelText = R.string.ps_preview
                previewTitleCancelTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
                previewTitleCancelTextSize = 16
                isDisplayCustomTitle = false
                previewNumText = R.string.ps_preview_num
                previewNumTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
            }

        // Only these three styles are set here; every other PickerStyle field keeps its default
        // value.
        return PickerStyle().apply {
            this.titleBarStyle = titleBarStyle
            this.albumStyle = albumStyle
            this.selectMainStyle = selectorStyle
        }
    }
}
