package app.image.target

import android.graphics.drawable.Drawable

/**
 * 图片加载状态回调接口
 *
 * 所有方法都有默认空实现
 */
public interface DrawableCallbacks {
    /**
     * 加载开始时调用
     * @param drawable 可能为 null
     */
    public fun onStart2(drawable: Drawable?) {}

    /**
     * 加载失败时调用
     * @param drawable 可能为 null
     */
    public fun onError(drawable: Drawable?) {}

    /**
     * 加载成功时调用
     * @param drawable 成功加载的图片
     */
    public fun onSuccess(drawable: Drawable) {}
}
