package com.belvivia.moss.search

import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.repo.search.searchSavedGroupConversations

internal fun savedGroupSearcher(content: String, results:ArrayList<Any>) {
    // A null result adds nothing, leaving results unchanged.
    SearchQueryHelper.runSafely { db ->
        searchSavedGroupConversations(db, content)
    }
        ?.onEach { item ->
            results += Divider(2)
            results += item
        }
}
