/*
 * Renders views and drawables into bitmaps. viewToBitmap draws a ViewGroup onto a same-size
 * ARGB_8888 bitmap. blurDrawable runs a BitmapDrawable's pixels through RenderScript's intrinsic
 * blur at radius 25, the top of its allowed range. Drawables that are not BitmapDrawable are
 * returned unchanged.
 */
package com.belvivia.moss.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup

object ViewImageUtils {

    /**
     * The view must already be laid out, because createBitmap throws for a zero width or height.
     * The software layer type set here stays on the view after the call.
     */
    fun viewToBitmap(view: ViewGroup): Bitmap {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //创建一个相同大小的bitmap
        val tempBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888);
        //传递bitmap创建一个画布
        val tempCanvas = Canvas(tempBitmap);
        //把控件绘制到bitmap里面
        view.draw(tempCanvas);

        return tempBitmap
    }

    /**
     * 模糊drawable
     */
    fun blurDrawable(context: Context, drawable: Drawable): Drawable {
        var temp = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            null
        }

        if (temp == null) {
            return drawable
        }

        // HARDWARE bitmaps are first copied into an ARGB_8888 software bitmap, because
        // RenderScript allocations need CPU-accessible pixels.
        if (temp.config == Bitmap.Config.HARDWARE) {
            val softwareBitmap = Bitmap.createBitmap(
                temp.width,
                temp.height,
                Bitmap.Config.ARGB_8888
            )
            Canvas(softwareBitmap).drawBitmap(temp.copy(Bitmap.Config.ARGB_8888, false), 0f, 0f, null)
            temp = softwareBitmap
        }
        val blurredBitmap = temp.run {
            // A mutable copy is the blur's output target, so the input bitmap is left unchanged.
            copy(config ?: Bitmap.Config.ARGB_8888, true)
        }

        // 创建 RenderScript 实例
        val renderScript = RenderScript.create(context)

        // 创建 Allocation 对象
        val input = Allocation.createFromBitmap(renderScript, temp)
        val output = Allocation.createFromBitmap(renderScript, blurredBitmap)

        // 创建 ScriptIntrinsicBlur 实例
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        // 设置模糊半径，取值范围为 0.0f - 25.0f
        scriptIntrinsicBlur.setRadius(25f)
        // 设置输入 Allocation
        scriptIntrinsicBlur.setInput(input)
        // 执行模糊操作，并将结果输出到输出 Allocation
        scriptIntrinsicBlur.forEach(output)

        // 将输出 Allocation 中的数据复制到 Bitmap 中
        output.copyTo(blurredBitmap)

        // 释放资源
        renderScript.destroy()

        // Wraps the blurred copy with the context's resources, so density scaling follows that
        // context.
        return BitmapDrawable(context.resources, blurredBitmap)
    }
}
