package com.belvivia.moss.search.model

/** A result row that sends content; [sourceKey] is the contact the search page shares from. */
class SendContentItem {
    var sourceKey: String? = null
}
