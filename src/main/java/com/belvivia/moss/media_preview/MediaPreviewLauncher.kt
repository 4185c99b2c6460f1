/*
 * Opens the OpenImage full-screen previewer for a media list. Both public entry points return
 * early on an empty list, install a fresh ImagePreviewConfig on the shared w1_2.a() holder, and
 * then hand off to launchPreviewInner. That method picks the preview activity, wires the options
 * listener and video fragment factory, and shows the viewer.
 */
package com.belvivia.moss.media_preview

import android.content.Context
import com.flyjingfish.openimagefulllib.o_2
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.w1_2
import com.belvivia.moss.media_preview.video.VideoFragmentFactory
import imagepreview.ImagePreviewConfig
import imagepreview.PreviewOptionsListener

/**
 *
 * @Description: 媒体预览启动器
 */
object MediaPreviewLauncher {

    /**
     * 启动相册式图片预览
     */
    fun launchPreview(context: Context, position: Int, isSelf: Boolean, list: ArrayList<*>, useMomentsLocal: Boolean) {
        // When the list is empty nothing opens, and neither the shared config nor o_2.n is
        // touched.
        if (list.isEmpty()) {
            return
        }
        w1_2.a().a = ImagePreviewConfig()
        // Only this entry point writes isSelf into o_2.n, so launchPreviewList leaves whatever
        // value was set before.
        o_2.n = isSelf
        launchPreviewInner(context,position,list,useMomentsLocal,false)

    }


    /**
     * 从第一项开始预览图片列表
     */
    fun launchPreviewList(context: Context, list: List<*>) {
        if (list.isEmpty()) {
            return
        }
        w1_2.a().a = ImagePreviewConfig()
        // Passing cache=true skips setClickPosition, so the position argument of 0 is never
        // applied.
        launchPreviewInner(context,0,list,false,true)

    }

    /**
     * 构建并打开预览页，列表预览不设置起始位置
     */
    private fun launchPreviewInner(context: Context, position: Int, list: List<*>, useMomentsLocal: Boolean,  cache:Boolean) {


        val builder = OpenImage.with(context)
        // useMomentsLocal decides the activity class and is also passed to PreviewOptionsListener
        // and VideoFragmentFactory, so all three follow the same mode.
        builder.setOpenImageActivityCls(if (useMomentsLocal) {
            MomentsLocalPreviewActivity::class.java
        } else {
            PreviewActivity::class.java
        })

        builder.g(
            PreviewOptionsListener(useMomentsLocal)
        )

        builder.setVideoFragmentCreate(VideoFragmentFactory(useMomentsLocal))
        builder.i().l().setImageUrlList(list).n()
        builder.k()

        // 越界时从第一项开始
        if (!cache) builder.setClickPosition(if (position >= list.size) 0 else position)
        // show() runs after every setter. With 3 items, for example, position 5 was mapped to 0
        // above while position 2 stays 2.
        builder.show()
    }

}
