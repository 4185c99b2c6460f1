/*
 * Base for image targets that show a Drawable on a view and keep an Animatable drawable running
 * only while the lifecycle is started. Each load callback, whether start, error or success, goes
 * through updateDrawable, which stops the outgoing animation, installs the new drawable through
 * the subclass's setDrawable, then starts or stops it from isStarted. onStart and onStop flip
 * isStarted, so the target must be added as a lifecycle observer for animations ever to start.
 */
package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition2.TransitionTarget

/**
 * Drawable 目标实现
 *
 * 处理 Drawable 更新、动画状态管理和生命周期感知（自动暂停/恢复动画）。
 *
 */
public abstract class DrawableTarget<out T : View> : ViewTarget<T>, TransitionTarget, DefaultLifecycleObserver {
    /**
     * 获取当前 View 的 Drawable
     */
    public abstract override val drawable: Drawable?
    /**
     * 设置 View 的 Drawable
     */
    public abstract fun setDrawable(drawable: Drawable?)
    /**
     * 根据生命周期状态启动或停止当前 Drawable 的动画
     */
    public fun updateAnimation() {
        val current = drawable
        if (current is Animatable) {
            if (isStarted) {
                current.start()
            } else {
                current.stop()
            }
        }
    }
    /**
     * 停止旧 Drawable 的动画，更新 Drawable 内容并刷新动画状态
     */
    public fun updateDrawable(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimation()
    }

    /**
     * 生命周期：开始时调用
     */
    final override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    /**
     * 生命周期：停止时调用
     */
    final override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    final override fun onStart2(placeholder: Drawable?) {
        updateDrawable(placeholder)
    }

    final override fun onError(error: Drawable?) {
        updateDrawable(error)
    }

    final override fun onSuccess(result: Drawable) {
        updateDrawable(result)
    }

    /**
     * Stays false until onStart runs, so an animated drawable set before then remains stopped.
     */
    var isStarted = false
}
