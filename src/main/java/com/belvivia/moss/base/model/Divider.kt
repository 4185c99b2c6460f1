/*
 * List divider model carrying an integer start, with style constants defined alongside.
 */
package com.belvivia.moss.base.model

class Divider(
    val start: Int
) {
    companion object {
        const val DIVIDER_CONTACT = 1  // 联系人样式
        const val DIVIDER = 2  // 普通样式
        const val DIVIDER_HOME_STICKY = 3  // 和首页置顶左对齐
    }

}
