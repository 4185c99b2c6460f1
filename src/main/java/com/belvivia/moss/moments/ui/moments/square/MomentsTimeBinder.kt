package com.belvivia.moss.moments.ui.moments.square

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.sdk.util.TimeUtils
import orzs.faawt.ckj_20260322175801.R

/**
 * Keeps the "time ago" of post rows current: rows kept in the list's view cache are not bound
 * again, so when a row with a time comes back on screen its text is rebuilt from the post time
 * kept in the time layout's tag.
 */
class MomentsTimeBinder(
    private val activity: MomentsSquareActivity
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        val createTime = view.findViewById<View>(R.id.timeLayout)?.tag as? Long ?: return
        view.findViewById<TextView>(R.id.tvTime)?.text = TimeUtils.getMomentsPostTime(createTime)
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
