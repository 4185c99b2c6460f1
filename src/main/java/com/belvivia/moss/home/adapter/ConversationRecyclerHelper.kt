package com.belvivia.moss.home.adapter

import androidx.recyclerview.widget.RecyclerView

class ConversationRecyclerHelper(val recyclerView: RecyclerView) {
    /**
     * Built on first access, so the setup object is created once per helper.
     */
    val setupDifferCache by lazy { DifferCacheAdapterSetup() }
}
