package com.belvivia.moss.home.adapter

import android.view.View
import com.drake.brv.listener.f_2

class ItemPressAlphaListener : f_2 {
    override fun a(itemView: View) {
        // Dims the row while pressed and restores full opacity afterwards.
        itemView.alpha = 0.8F
    }

    override fun b(itemView: View) {
        itemView.alpha = 1F
    }
}
