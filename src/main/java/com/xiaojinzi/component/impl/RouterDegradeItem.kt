package com.xiaojinzi.component.impl

import androidx.annotation.Keep

/**
 * 表示一个降级的优先级所在的Item
 */
@Keep
data class RouterDegradeItem(
    /**
     * 优先级
     */
    val priority: Int,
    /**
     * 降级策略
     */
    val routerDegrade: RouterDegrade
)
