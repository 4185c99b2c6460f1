/*
 * Shows a list of team conversation items passed in the intent as teamMixed and closes when the
 * body is tapped. A null or empty list, or any exception while the list is being set up, finishes
 * the activity at once.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.os.Parcelable
import androidx.viewbinding.ViewBinding
import app.ui.binding.TeamPreviewBinding
import app.decor.BottomSpacingDecoration
import com.belvivia.moss.home.adapter.ConversationGestureHandler
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import base.BaseActivity
import java.util.ArrayList

class ConversationTeamPreviewActivity : BaseActivity<TeamPreviewBinding>() {

    @AttrValueAutowiredAnno
    var teamMixed: ArrayList<Parcelable>? = null


    override fun createBinding(): ViewBinding {
        return TeamPreviewBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mutable property is copied to a local so that the null check smart-casts it for the
        // rest of the method.
        val teamMixed = teamMixed
        if (teamMixed == null) {
            finish()
            return
        }
        try {
            if (teamMixed.isEmpty()) {
                finish()
                return
            }

            binding.rv.addItemDecoration(BottomSpacingDecoration())
            val conversationGestureHandler = ConversationGestureHandler(binding.rv, this, true)
            // The handler gets a copy typed as ArrayList<Any>, while the adapter is given the
            // original list.
            conversationGestureHandler.items = ArrayList<Any>(teamMixed)
            conversationGestureHandler.adapter.models = teamMixed

            binding.body.setOnClickListener {
                finish()
            }

        } catch (e: Exception) {
            finish()
        }


    }

}
