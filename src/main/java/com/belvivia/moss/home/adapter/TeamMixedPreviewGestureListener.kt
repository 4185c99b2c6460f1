/*
 * On double tap, opens ConversationTeamPreviewActivity from the owner's activity, passing the
 * owner's items under "teamMixed".
 */
package com.belvivia.moss.home.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.home.conversation.ConversationTeamPreviewActivity

/**
 * 聊天记录多媒体双击事件
 */
class TeamMixedPreviewGestureListener(
    val owner: ConversationGestureHandler
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val context = owner.activity
        val teamMixedList = owner.items
        val builder = ActivityIntents.Builder()
        builder.setTargetClass(context, ConversationTeamPreviewActivity::class.java)
        val intent = builder.intent
        // Only items that are Parcelable are sent, and any others are dropped without notice. The
        // tap is always reported as consumed.
        intent.putParcelableArrayListExtra("teamMixed", ArrayList(teamMixedList.filterIsInstance<android.os.Parcelable>()))
        context.startActivity(intent)
        return true
    }
}
