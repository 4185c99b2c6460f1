package com.belvivia.moss.base.manager

import android.app.Activity

/**
 * Screens still alive, in start order (the base screen adds and removes itself), plus
 * [activities], a list that multi-screen flows fill themselves and finish together.
 */
object ActivityStack {

    val activities = ArrayList<Activity>()

    private val stack = ArrayList<Activity>()

    val topActivity: Activity?
        @JvmName("currentTopActivity") get() = synchronized(stack) { stack.lastOrNull() }

    @JvmStatic
    fun getTopActivity(): Activity? = topActivity

    fun push(activity: Activity) {
        synchronized(stack) { stack.add(activity) }
    }

    fun remove(activity: Activity) {
        synchronized(stack) { stack.remove(activity) }
    }

    /**
     * Finishes every screen except the one on top.
     */
    @JvmStatic
    fun finishAllButTop() {
        val others = synchronized(stack) { stack.dropLast(1) }
        others.forEach { it.finish() }
    }
}
