package app.image.target

import android.view.View

/**
 * 视图目标基接口
 *
 * 继承自 [DrawableCallbacks]，提供对 [View] 的访问。
 */
public interface ViewTarget<out T : View> : DrawableCallbacks {
    /**
     * 目标视图
     */
    public val view: T
}
