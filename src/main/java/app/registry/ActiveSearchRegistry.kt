package app.registry

import com.belvivia.moss.search.SearchActivity

/**
 * Search screens that are open, oldest first; screens sharing a traceId form one search chain.
 */
object ActiveSearchRegistry {
    val activities = mutableListOf<SearchActivity>()
}
