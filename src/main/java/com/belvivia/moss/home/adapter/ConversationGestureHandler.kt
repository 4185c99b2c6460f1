/*
 * Sets up a linear RecyclerView whose scrolling is enabled only for groups. It holds the shared
 * item list, gesture detector and tap-timing movement that TeamMixedPreviewGestureListener and
 * TeamMixedAdapterSetup receive through this. The adapter is built last in init, so those fields
 * are already set when this is handed over.
 */
package com.belvivia.moss.home.adapter

import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.home.util.TapToClickMovement
import com.drake.brv.utils.linear

class ConversationGestureHandler(view: RecyclerView, val activity: AppCompatActivity, isGroup: Boolean) {
    var items: ArrayList<Any> = arrayListOf()

    val gestureDetector: GestureDetector = GestureDetector(activity, TeamMixedPreviewGestureListener(this))

    val longPressConfig: TapToClickMovement = TapToClickMovement().apply {
        this.tapTimeoutMillis = ViewConfiguration.getLongPressTimeout()
    }

    val adapter: BindingAdapter

    init {
        view.linear(scrollEnabled = isGroup)
        adapter = view.setup(TeamMixedAdapterSetup(isGroup, this))
    }
}
