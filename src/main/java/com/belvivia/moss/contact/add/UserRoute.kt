package com.belvivia.moss.contact.add

import android.app.Activity
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.search.SearchActivity
import java.util.UUID

/**
 * Screens the add-contact page opens, each with the search type it starts.
 */
enum class UserRoute(val type: String) {
    SEARCH_CONTACT("contactAdd")
}

/**
 * Opens the search screen for [route] with a fresh trace id.
 */
fun Activity.startComponent(route: UserRoute, title: String) {
    val intent = ActivityIntents.Builder().apply { setTargetClass(this@startComponent, SearchActivity::class.java) }.intent
    intent.putExtra("traceId", UUID.randomUUID().toString())
    intent.putExtra("type", route.type)
    intent.putExtra("title", title)
    startActivity(intent)
}
