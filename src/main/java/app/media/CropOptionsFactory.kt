/*
 * Builds UCrop options by writing keys straight into the options bundle. It turns the crop frame
 * and grid on, sets a 1:1 aspect when square and a free one otherwise, turns smooth centering
 * after drag off, forbids skipping the crop and caps scaling at 100.
 */
package app.media

import com.yalantis.ucrop.UCrop

/**
 * 裁切配置工厂
 */
object CropOptionsFactory {
    /**
     * 创建裁切配置
     *
     * @param isSquare 是否为方形裁切
     * @return UCrop 配置
     */
    fun createCropOptions(isSquare: Boolean): UCrop.Options = UCrop.Options().apply {
        // Values go into optionBundle directly, so each key string must match exactly the key
        // UCrop reads.
        val bundle = optionBundle

        // 显示裁切框
        bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", true)

        // 显示网格线
        bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", true)

        // 比例设置
        if (isSquare) {
            // 1:1 比例
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f)
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)
        } else {
            // 自由比例（不固定，可以任意拖动）
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", -1.0f)
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", -1.0f)
        }

        // 关闭拖动后平滑居中
        bundle.putBoolean("com.yalantis.ucrop.DragSmoothToCenter", false)

        // 禁止跳过裁切（强制用户必须裁切）
        bundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", true)

        // 最大放大倍数
        bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 100F)
    }
}
