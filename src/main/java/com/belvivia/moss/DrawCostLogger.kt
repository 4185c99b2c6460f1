package com.belvivia.moss

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvivia.moss.sdk.util.L

class DrawCostLogger(view: ConstraintLayout) :
    Runnable {
    private val view: View = view

    override fun run() {
        val endTime = System.currentTimeMillis()
        L.i("init draw cost " + (endTime - App.startTime))
    }
}
